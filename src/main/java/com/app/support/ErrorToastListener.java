/*
 * Shared error handler for Volley requests. It closes any loading dialog, then shows a short toast
 * with "Network error: " followed by the error's string form.
 */
package com.app.support;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener<A extends Activity> implements Response.ErrorListener {
    public final A activity;

    public ErrorToastListener(A activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismissFrom(activity);
        Toast.makeText(activity, "Network error: " + error, Toast.LENGTH_SHORT).show();
    }
}
