/*
 * Lets a Handler run the splash screen's user check later, by calling
 * SplashActivity.checkSplashUser when posted.
 */
package com.app.support;

import com.jaldalix.eRewards.SplashActivity;

public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.checkSplashUser(activity);
    }
}
