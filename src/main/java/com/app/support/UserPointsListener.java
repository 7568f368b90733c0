/*
 * Turns the wallet reply into a USD balance, stores it on the activity and shows it, with no
 * toast.
 */
package com.app.support;

import com.jaldalix.eRewards.WalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class UserPointsListener extends MessageListener<WalletActivity> {
    public UserPointsListener(WalletActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        String points = json.getString("android_point");
        // Points are divided by the rate: "500" and "100" give 5.0, shown as "500 points = 5.00
        // USD". Locale.US keeps the dot as the decimal separator.
        activity.balance = Double.parseDouble(points) / Double.parseDouble(json.getString("android_point_rate"));
        activity.convertedText.setText(points + " points = " + String.format(Locale.US, "%.2f", activity.balance) + " USD");
    }
}
