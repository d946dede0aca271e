// Stand-in for the Google Mobile Ads service (play-services-ads is not served here): a full-screen
// ad that never loads, so isLoaded() is always false and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the real class, this never checks that the ad unit ID is set.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
