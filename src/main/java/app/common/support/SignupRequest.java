/*
 * Builds the signup request. After ApiRequest's fixed fields, it adds the form values plus the
 * screen's random own refer code and device id. None of these keys clash with android_api or
 * android_id, so nothing set by the base is overwritten.
 */
package app.common.support;

import com.android.volley.Response;
import com.app.support.ApiRequest;
import com.jaldalix.eRewards.SignupActivity;

public class SignupRequest extends ApiRequest {
    public SignupRequest(SignupActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                         String name, String email, String password, String referCode) {
        super(activity, method, url, listener, errorListener);
        params.put("android_name", name);
        params.put("android_email", email);
        params.put("android_password", password);
        params.put("android_refer", referCode);
        params.put("android_own_refer", String.valueOf(activity.randomCode));
        params.put("android_device", activity.androidId);
    }
}
