/*
 * Builds the withdrawal request from the given name, account and email, plus the wallet's chosen
 * payment method and the points field's text. The points text is read once, here at construction,
 * so later edits are not sent.
 */
package com.app.support;

import com.android.volley.Response;
import com.jaldalix.eRewards.WalletActivity;

public class WithdrawRequest extends ApiRequest {
    public WithdrawRequest(WalletActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                           String name, String account, String email) {
        super(activity, method, url, listener, errorListener);
        params.put("android_name", name);
        params.put("android_email", email);
        params.put("android_account", account);
        params.put("android_method", activity.paymentMethod);
        params.put("android_amount", activity.pointInput.getText().toString());
    }
}
