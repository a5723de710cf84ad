// Stand-in for the IronSource SDK, which needs its ad servers. A load makes one interstitial ready
// once the main looper runs; showing it uses it up.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean interstitialReady;

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        // This always becomes ready, while the real SDK's load can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = true;
            Log.i(TAG, "interstitial ready");
        });
    }

    public static void showInterstitial() {
        Log.i(TAG, interstitialReady ? "showInterstitial" : "showInterstitial: none ready");
        interstitialReady = false;
    }
}
