/*
 * Sends an explicit user id in place of the saved one. The put must come after super, because the
 * base constructor already stored android_id.
 */
package com.app.support;

import android.content.Context;

import com.android.volley.Response;

public class CheckUserRequest extends ApiRequest {
    public CheckUserRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
        super(context, method, url, listener, errorListener);
        params.put("android_id", userId);
    }
}
