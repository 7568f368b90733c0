// Stand-in for the Audience Network ad SDK: its listener does nothing unless overridden.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
