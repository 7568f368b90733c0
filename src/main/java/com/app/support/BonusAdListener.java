/*
 * Reloads the spin screen's status once a StartApp ad is hidden or fails to display, so the
 * refresh happens either way.
 */
package com.app.support;

import com.jaldalix.eRewards.SpinActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class BonusAdListener implements AdDisplayListener {
    public final SpinActivity activity;

    public BonusAdListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(StartAppAd ad) {
        activity.loadSpinStatus();
    }

    @Override
    public void adNotDisplayed(StartAppAd ad) {
        activity.loadSpinStatus();
    }
}
