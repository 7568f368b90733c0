// Stand-in for the Audience Network ad SDK: no ad network here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK, which initializes it.
     */
    public static void initialize(Context context) {
    }
}
