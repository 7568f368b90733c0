/*
 * Sends only ApiRequest's fixed parameters plus whatever a caller puts into params before queuing;
 * it adds none itself.
 */
package app.common.support;

import android.content.Context;

import com.android.volley.Response;
import com.app.support.ApiRequest;

public class MathEndRequest extends ApiRequest {
    public MathEndRequest(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(context, method, url, listener, errorListener);
    }
}
