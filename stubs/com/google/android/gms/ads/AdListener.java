// Stand-in for the Google Mobile Ads service (play-services-ads is not served here): the callbacks
// an ad reports to. No ad ever loads, so the stand-in never calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
