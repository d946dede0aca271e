// Stand-in for the Google Mobile Ads service (play-services-ads is not served here): an ad request
// that carries nothing, because no ad is ever loaded.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
