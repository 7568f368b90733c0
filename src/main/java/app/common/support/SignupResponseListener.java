/*
 * Handles the reply to both signup and login. It first closes any loading dialog. On a success
 * status it saves the user and opens the home screen; otherwise it toasts the server's message.
 */
package app.common.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.support.LoadingDialog;
import com.app.support.MessageListener;
import com.jaldalix.eRewards.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupResponseListener extends MessageListener<Activity> {
    public SignupResponseListener(Activity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        LoadingDialog.dismissFrom(activity);
        if (json.getString("status").equals("success")) {
            // The USERID saved here is what ApiRequest later reads from the same savedata file, so
            // every following request carries this user's id.
            activity.getSharedPreferences("savedata", Context.MODE_PRIVATE).edit()
                    .putString("USERID", json.getString("android_id"))
                    .putString("NAME", json.getString("android_name"))
                    .putString("EMAIL", json.getString("android_email"))
                    .apply();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            // A missing status or user key throws before reaching this point, and onResponse only
            // prints the exception, so the screen stays as it is.
            super.onJson(json);
        }
    }
}
