// Stand-in for the Google Mobile Ads SDK: a rewarded video that "loads" one second after
// loadAd (standing for the network) and, when shown, opens and is closed at once. It never
// grants a reward: it never calls onRewarded. It shows no real ads, talks to no server and is
// not the real SDK.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final long LOAD_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishLoad = new Runnable() {
        @Override
        public void run() {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }
    };

    private RewardedVideoAdListener listener;
    private boolean loading;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        if (loaded || loading) {
            return;
        }
        loading = true;
        handler.postDelayed(finishLoad, LOAD_DELAY_MS);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
        }
        // The user closes the video before its end, so no reward is granted.
        if (listener != null) {
            listener.onRewardedVideoAdClosed();
        }
    }

    // There is no video playing to pause or resume; a pending load simply goes on.
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        handler.removeCallbacks(finishLoad);
        loading = false;
        listener = null;
    }
}
