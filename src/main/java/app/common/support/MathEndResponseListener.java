/*
 * Handles the reply that ends a math round by closing the loading dialog and reloading user stats
 * only when the server asks.
 */
package app.common.support;

import com.app.support.LoadingDialog;
import com.app.support.MessageListener;
import com.jaldalix.eRewards.MathActivity;

import org.json.JSONObject;

public class MathEndResponseListener extends MessageListener<MathActivity> {
    public MathEndResponseListener(MathActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) {
        LoadingDialog.dismissFrom(activity);
        // optString yields an empty string for a missing key, so only an explicit "1" triggers the
        // reload.
        if (json.optString("android_reset").equals("1")) {
            activity.loadUserStats();
        }
    }
}
