/*
 * Base string request whose form body comes from the public params map. The map is seeded with the
 * api tag and the saved user id, and callers add entries before queuing.
 */
package com.app.support;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends StringRequest {
    public final Map<String, String> params = new HashMap<>();

    public ApiRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        params.put("android_api", "eRewards");
        // Falls back to "0" when no USERID has been saved yet, as before signup. A subclass can
        // replace it by putting android_id again after this constructor.
        params.put("android_id", context.getSharedPreferences("savedata", Context.MODE_PRIVATE).getString("USERID", "0"));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
