// Stand-in for the Audience Network ad SDK: an ad control.
package com.facebook.ads;

public interface Ad {
}
