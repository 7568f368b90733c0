/*
 * Handles the end-of-spin reply by closing the loading dialog. It reloads spin status only when
 * android_reset is exactly "1", since a missing key yields an empty string.
 */
package com.app.support;

import com.jaldalix.eRewards.SpinActivity;

import org.json.JSONObject;

public class SpinEndListener extends MessageListener<SpinActivity> {
    public SpinEndListener(SpinActivity activity) {
        super(activity);
    }

    @Override
    public void onJson(JSONObject json) {
        LoadingDialog.dismissFrom(activity);
        if (json.optString("android_reset").equals("1")) {
            activity.loadSpinStatus();
        }
    }
}
