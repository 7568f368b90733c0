/*
 * Base response handler: onResponse parses the body as JSON and passes it to onJson. By default
 * onJson toasts the message field, and subclasses override onJson for their own handling.
 */
package com.app.support;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListener<A extends Activity> implements Response.Listener<String> {
    public final A activity;

    public MessageListener(A activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            onJson(new JSONObject(response));
        } catch (JSONException e) {
            // A body that is not JSON, or a key missing inside onJson, ends here with only a stack
            // trace and no toast.
            e.printStackTrace();
        }
    }

    public void onJson(JSONObject json) throws JSONException {
        Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
    }
}
