// Stand-in for AdMob's native AdLoader, which needs Google's ad servers. A load delivers one
// UnifiedNativeAd with plain stand-in content later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static final String TAG = "AdLoader";
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + builder.adUnitId + " " + request);
        // A load here always succeeds and never calls onAdFailedToLoad, while an AdMob load can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            UnifiedNativeAd ad = new UnifiedNativeAd("Stand-in native ad",
                    "An ad for unit " + builder.adUnitId, "Open",
                    new NativeAd.Image(new ColorDrawable(Color.parseColor("#1ba261"))));
            Log.i(TAG, "loaded " + ad.getHeadline());
            builder.nativeAdLoadedListener.onUnifiedNativeAdLoaded(ad);
            builder.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener;
        NativeAdOptions nativeAdOptions;
        AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
