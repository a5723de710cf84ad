// Stand-in for AdMob's InterstitialAd, which needs Google's ad servers. A load is filled later on
// the main looper; a shown ad is closed by the player at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + adUnitId + " " + request);
        // The load always succeeds and onAdFailedToLoad is never called, while an AdMob load can
        // fail.
        handler.post(() -> {
            loaded = true;
            Log.i(TAG, "loaded " + adUnitId);
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "show " + adUnitId + ": nothing loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show " + adUnitId);
        handler.post(() -> {
            Log.i(TAG, "closed " + adUnitId);
            adListener.onAdClosed();
        });
    }
}
