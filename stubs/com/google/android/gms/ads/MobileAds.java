// Stand-in for the Google Mobile Ads SDK: it only remembers the app id and hands out local
// rewarded video ads. It talks to no server and is not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
