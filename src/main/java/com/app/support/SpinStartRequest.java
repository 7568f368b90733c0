/*
 * Sends only ApiRequest's fixed parameters plus entries a caller adds to params before queuing.
 */
package com.app.support;

import android.content.Context;

import com.android.volley.Response;

public class SpinStartRequest extends ApiRequest {
    public SpinStartRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }
}
