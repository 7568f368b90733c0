/*
 * After the usual dismiss-and-toast, re-enables the wallet's next button so the user can try the
 * withdrawal again.
 */
package com.app.support;

import com.android.volley.VolleyError;
import com.jaldalix.eRewards.WalletActivity;

public class WithdrawErrorListener extends ErrorToastListener<WalletActivity> {
    public WithdrawErrorListener(WalletActivity activity) {
        super(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        activity.nextButton.setEnabled(true);
    }
}
