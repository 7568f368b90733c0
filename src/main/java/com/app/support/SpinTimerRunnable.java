/*
 * Runs a once-a-second countdown on the spin screen. While spinDelay is zero or more, it shows the
 * value, decrements it and reposts itself. After that it hides the timer panel and reloads the
 * spin status.
 */
package com.app.support;

import android.view.View;

import com.jaldalix.eRewards.SpinActivity;

public class SpinTimerRunnable implements Runnable {
    public final SpinActivity activity;

    public SpinTimerRunnable(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.spinDelay >= 0) {
            activity.taskTab.setVisibility(View.VISIBLE);
            activity.timerText.setText(String.valueOf(activity.spinDelay--));
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.taskTab.setVisibility(View.GONE);
            activity.loadSpinStatus();
        }
    }
}
