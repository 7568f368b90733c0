/*
 * Reloads the math screen's user stats once a StartApp ad is hidden or fails to display, so the
 * stats refresh whether or not the ad was actually seen.
 */
package app.common.support;

import com.jaldalix.eRewards.MathActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class BonusAdDisplayListener implements AdDisplayListener {
    public final MathActivity activity;

    public BonusAdDisplayListener(MathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adHidden(StartAppAd ad) {
        activity.loadUserStats();
    }

    @Override
    public void adNotDisplayed(StartAppAd ad) {
        activity.loadUserStats();
    }
}
