/*
 * Drives the exit dialog view found in the given activity. loadNativeFullScreenInterstitial finds
 * that view on first use, installs a listener that tracks isLoading and forwards open and close
 * events to the InterstitialHelperInterface, then requests an ad. CallInterstitial shows the
 * dialog when an ad is loaded; otherwise it starts a load and returns false. After each close the
 * helper drops its reference, so the next call finds the view again, installs a new listener and
 * starts a new load.
 */
package com.melnenor.weapons.exitdialog;

import android.app.Activity;
import android.util.Log;

import com.melnenor.weapons.R;

public class AdMobNativeExitDialogHelper {
    public Activity activityInstance = null;

    AdMobNativeExitDialog adMobNativeFullScreenInterstitial;

    InterstitialHelperInterface interstitialHelperInterface;

    public AdMobNativeExitDialogHelper(Activity activityInstance) {
        this.activityInstance = activityInstance;
    }

    public interface InterstitialHelperInterface {
        void InterstitialClosed();

        void OnNativeOpened();

        void ImageUseInterstitialFinished();
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Returns true when a visible dialog was closed, so the activity can treat the back press as
     * handled; false leaves it to the caller.
     */
    public boolean onBackPressed() {
        if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isVisible()) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }

        return false;
    }

    public void LoadAllInterstititalsOnStart() {
        loadNativeFullScreenInterstitial();
    }


    /**
     * Returns true only when the dialog was shown. Example: the first call finds no view
     * reference, starts a load and returns false; a call after the load has finished shows the
     * dialog and returns true.
     */
    public boolean CallInterstitial(Activity activity, String adType) {
        if (CustomNativeInterstitialReadyAnPlayed())
            return true;

        return false;
    }


    public void closeAd() {
        closeAdmobNative();
    }

    public void closeAdmobNative() {
        if (adMobNativeFullScreenInterstitial != null) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
        }
    }

    /**
     * True from the start of a request until the dialog reports success or failure.
     */
    public boolean isLoading = false;


    private void loadNativeFullScreenInterstitial() {
        if (activityInstance != null) {
            if (adMobNativeFullScreenInterstitial == null) {
                // The activity's layout must contain an AdMobNativeExitDialog with id
                // native_exit_dialog, or the next line has no view to use.
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_exit_dialog);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
                    @Override
                    public void OnNativeOpened() {
                        // The helper interface must be set before the ad is opened or closed,
                        // since both forwards call it without a null check.
                        interstitialHelperInterface.OnNativeOpened();
                    }

                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;

                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!", "onInterstitialFailedToLoad: ");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        // The dialog is already hidden when this fires, so this close finds it
                        // invisible and reports nothing more; the reference is then cleared and
                        // the outer listener told.
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        adMobNativeFullScreenInterstitial = null;
                        Log.e("interstitialTest123", "onInterstitialClosed: ");
                        interstitialHelperInterface.InterstitialClosed();
                    }

                    @Override
                    public void onInterstitalShown() {
                    }
                });

            }
            isLoading = true;
            // Each call sends a fresh request even if the dialog already holds a loaded ad,
            // because LoadNativeAd first releases that ad.
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        }
    }


    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if (adMobNativeFullScreenInterstitial == null || !adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            loadNativeFullScreenInterstitial();
        } else if (adMobNativeFullScreenInterstitial != null && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        }
        return false;
    }


}
