/*
 * Copies android_help_url from the reply into the signup screen's helpUrl, with no toast; if the
 * key is missing, getString throws and helpUrl keeps its old value.
 */
package app.common.support;

import com.app.support.MessageListener;
import com.jaldalix.eRewards.SignupActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminUrlResponseListener extends MessageListener<SignupActivity> {
    public AdminUrlResponseListener(SignupActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        activity.helpUrl = json.getString("android_help_url");
    }
}
