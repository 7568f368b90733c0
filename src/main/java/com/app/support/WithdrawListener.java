/*
 * Handles the withdrawal reply. It toasts the message first; on success it opens home and closes
 * the wallet, otherwise it re-enables the next button.
 */
package com.app.support;

import android.content.Intent;

import com.jaldalix.eRewards.MainActivity;
import com.jaldalix.eRewards.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawListener extends MessageListener<WalletActivity> {
    public WithdrawListener(WalletActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        // If message is missing, this throws before the status check, so the button stays
        // disabled.
        super.onJson(json);
        if (json.getString("status").equals("success")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.nextButton.setEnabled(true);
        }
    }
}
