// Stand-in for the Google Mobile Ads SDK: the app only declares fields of this type, so it has
// no members. It is not the real SDK.
package com.google.android.gms.ads;

public class InterstitialAd {
}
