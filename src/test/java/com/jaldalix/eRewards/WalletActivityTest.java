/*
 * Exercises WalletActivity's withdraw form against the in-memory Backend: the balance text, the
 * payment-method and minimum checks, and a request that is charged and recorded. Pressing next
 * before any balance has loaded must be refused as an invalid amount.
 */
package com.jaldalix.eRewards;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest extends AppTestSupport {
    @Test
    public void walletShowsTheBalanceChecksAndRecordsARequest() throws Exception {
        Backend.User user = signedIn("wallet@mail.com");
        // 10 * rate points are worth 10.00 USD, since the backend charges rate points per USD.
        user.points = 10 * backend.rate;
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> activity.balance != null);
        assertEquals(user.points + " points = 10.00 USD", activity.convertedText.getText().toString());
        activity.nextButton.performClick();
        assertEquals("Select Payment Method", ShadowToast.getTextOfLatestToast());
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(3);
        // Idling runs whatever the selection queued on the main looper before the fields are
        // filled.
        shadowOf(getMainLooper()).idle();
        activity.accountInput.setText("pay@mail.com");
        activity.pointInput.setText("7");
        activity.nextButton.performClick();
        assertEquals(" Minimum payment request is 8.0 USD", ShadowToast.getTextOfLatestToast());
        // A rejected request must leave the button enabled for a retry.
        assertTrue(activity.nextButton.isEnabled());
        // 9 USD costs round(9 * rate) points, so 10 * rate points leave exactly rate.
        activity.pointInput.setText("9");
        activity.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(backend.rate, user.points);
        // Spinner position 3 is expected to send Paypal, and the backend keeps the posted form
        // unchanged.
        assertEquals("Paypal", backend.withdrawals.get(backend.withdrawals.size() - 1).get("android_method"));
    }

    @Test
    public void nextWithoutABalanceSaysInvalidAmount() {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(3);
        shadowOf(getMainLooper()).idle();
        activity.accountInput.setText("pay@mail.com");
        activity.pointInput.setText("9");
        activity.nextButton.performClick();
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
    }
}
