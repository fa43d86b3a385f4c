// Stand-in for the Google Mobile Ads SDK: an ad request carries nothing here, it is only passed
// to loadAd. It is not the real SDK.
package com.google.android.gms.ads;

public final class AdRequest {

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
