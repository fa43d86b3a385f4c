// Stand-in for the Google Mobile Ads SDK: the reward handed to onRewarded. The stand-in never
// grants one itself. It is not the real SDK.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
