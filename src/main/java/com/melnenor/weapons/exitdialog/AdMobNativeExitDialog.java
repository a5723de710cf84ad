/*
 * Shows a native AdMob ad inside a full-screen exit dialog view that has cancel, exit and more
 * buttons. LoadNativeAd requests one unified native ad. When it arrives,
 * populateNativeUnifiedAdView binds its assets to the child views, marks the ad loaded, reports to
 * AdMobNativeFullScreenInterface and starts a timer that later clears the loaded flag.
 * ShowInterstitial and CloseInterstititial toggle the view's visibility, stop that timer and
 * report to the same interface. Every callback uses that interface without a null check, so it
 * must be set before any load or show. The view starts hidden, and onDestroy stops the timer and
 * releases the ad.
 */
package com.melnenor.weapons.exitdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.melnenor.weapons.R;

public class AdMobNativeExitDialog extends RelativeLayout {

    public static long interstitialBlockTime = 2000L;

    private View main_view_wrapper;

    private UnifiedNativeAdView native_unified_ad_wrap;
    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    ImageView ad_icon;
    MediaView mediaView;
    View ad_content_wrap;
    View dialog_x;
    Context context;


    private String nativeAdID;

    private Activity activity;

    private UnifiedNativeAd nativeUnifiedAd;
    AdLoader.Builder builder;
    AdLoader adLoader;

    /**
     * Set true only in populateNativeUnifiedAdView and set false only by the invalidation
     * runnable.
     */
    boolean adLoaded = false;

    /**
     * Events the dialog reports to its owner: load success and failure, show, close, and the ad
     * being opened.
     */
    public interface AdMobNativeFullScreenInterface {
        void OnNativeOpened();

        void onInterstitialLoaded();

        void onInterstitialFailedToLoad();

        void onInterstitialClosed();

        void onInterstitalShown();
    }

    AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;

    public AdMobNativeExitDialog(Context context) {
        super(context);
        this.context=context;
        init();

    }

    public AdMobNativeExitDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public AdMobNativeExitDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            adLoaded = false;
        }
    };
    /**
     * 3,540,000 ms is 59 minutes; after that the runnable clears adLoaded, so isNativeAdLoaded
     * returns false.
     */
    long timeForAdmobInvalidation = 3540000L;

    private void StartInvalidationHandler() {
        // Removing any pending run first keeps at most one run queued, so each new bind restarts
        // the 59-minute count instead of adding a second one.
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    public void LoadNativeAd(Activity activity, String adID) {
        // Releases the ad held from an earlier load before anything else; a null activity then
        // skips the request, so only that release happens.
        destroyAds();
        if (activity != null) {
            this.activity = activity;
            this.nativeAdID = adID;
            builder = new AdLoader.Builder(activity, adID);
            // The native-ad callback is what binds the result into this view, so the dialog has
            // nothing to show until it fires.
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    nativeUnifiedAd = unifiedNativeAd;

                    populateNativeUnifiedAdView();

                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);
            adLoader = builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("!!!!", "onAdFailedToLoad: " + errorCode);
                    // A failed load is only logged and forwarded to the interface.
                    adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // When the SDK reports the ad closed, the dialog hides as if the user had
                    // dismissed it.
                    CloseInterstititial();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    adMobNativeFullScreenInterface.OnNativeOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(false).setIsDesignedForFamilies(false).build());

            // The timer stays stopped while the new request is pending and restarts only when an
            // ad is bound.
            StopInvalidationHandler();
        }
    }

    private void StopInvalidationHandler() {
        handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
    }

    private void init() {

        // Inflating with this as root attaches the layout's views directly, so every later
        // findViewById runs against them once and the same views are reused for each ad.
        View view = inflate(context, R.layout.admob_native_exit_dialog, this);

        main_view_wrapper = view.findViewById(R.id.main_view_wrapper);
        // Consume touches so they don't reach the views behind the dialog
        main_view_wrapper.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });



        native_unified_ad_wrap = view.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = view.findViewById(R.id.ad_headline);
        // TextView only runs marquee scrolling while selected, which matters if the layout sets
        // marquee ellipsizing.
        ad_headline.setSelected(true);
        ad_body = view.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);
        ad_icon = view.findViewById(R.id.ad_icon);
        mediaView = view.findViewById(R.id.media_view);
        ad_content_wrap=findViewById(R.id.ad_content_wrap);
        dialog_x=findViewById(R.id.tap_to_continue_label);
        // The tap label closes the dialog the same way the cancel button does.
        dialog_x.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseInterstititial();
            }
        });

        setVisibility(View.GONE);

        Button cancel_btn = findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                CloseInterstititial();

            }
        });

        Button exit_btn = findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishes the activity passed to the last LoadNativeAd call; before any load
                // there is none, so the tap does nothing.
                if (activity!=null)
                    activity.finish();

            }
        });

        Button more_btn = findViewById(R.id.more_btn);
        more_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market URI targets the store app. If starting it throws, for example when no
                // app handles that scheme, the web store page is opened instead. Either way the
                // dialog then closes.
                try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleDeveloper"));
                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleDeveloper"));
                activity.startActivity(intent);
            }

                CloseInterstititial();

            }
        });

        // The colours set here override whatever the layout declares for the background, card,
        // title and three buttons.
        ConstraintLayout native_exit_background=findViewById(R.id.native_exit_background);
        native_exit_background.setBackgroundColor(Color.parseColor("#0E1B11"));

        CardView native_exit_card_background=findViewById(R.id.native_exit_card_background);
        native_exit_card_background.setCardBackgroundColor(Color.parseColor("#ffffff"));

        TextView exit_title=findViewById(R.id.exit_title);
        exit_title.setTextColor(Color.parseColor("#0E1B11"));

        cancel_btn.setBackgroundColor(Color.parseColor("#1ba261"));
        cancel_btn.setTextColor(Color.parseColor("#ffffff"));

        exit_btn.setBackgroundColor(Color.parseColor("#1ba261"));
        exit_btn.setTextColor(Color.parseColor("#ffffff"));

        more_btn.setBackgroundColor(Color.parseColor("#1ba261"));
        more_btn.setTextColor(Color.parseColor("#ffffff"));

        Log.e("interstitialTest123", "onInterstitialClosed: ");

    }


    public void onDestroy() {
        StopInvalidationHandler();
        destroyAds();
    }

    /**
     * Destroying releases the SDK's resources for the ad, and nulling the field keeps a second
     * call from destroying it again.
     */
    private void destroyAds() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
            nativeUnifiedAd = null;
        }
    }

    /**
     * Registers each child view with the UnifiedNativeAdView before setNativeAd, so the SDK ties
     * clicks and impressions to the right assets, then fills in text and icon. It runs from the
     * SDK's load callback.
     */
    private void populateNativeUnifiedAdView() {
        nativeUnifiedAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);

        ad_headline.setText(nativeUnifiedAd.getHeadline());
        ad_body.setText(nativeUnifiedAd.getBody());
        ad_call_to_action.setText(nativeUnifiedAd.getCallToAction());

        NativeAd.Image icon = nativeUnifiedAd.getIcon();

        // An ad without an icon hides the icon view instead of leaving the previous ad's image
        // showing.
        if (icon != null) {
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(View.VISIBLE);
        } else {
            ad_icon.setVisibility(View.GONE);
        }

        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);

        // adLoaded is set before the owner is told, so an owner that checks isNativeAdLoaded
        // inside onInterstitialLoaded already sees the ad as ready.
        adLoaded = true;
        adMobNativeFullScreenInterface.onInterstitialLoaded();



        StartInvalidationHandler();

    }


    public boolean isNativeAdLoaded() {
        return adLoaded;
    }


    /**
     * Hides both the tap label and the dialog itself. Only a visible dialog is hidden and reported
     * closed, so a listener that closes it again ends there.
     */
    public void CloseInterstititial() {

        // Closing stops the timer, so once the dialog is dismissed the 59-minute invalidation no
        // longer runs and adLoaded keeps its value.
        StopInvalidationHandler();
        dialog_x.setVisibility(View.GONE);
        if (isVisible()) {
            setVisibility(View.GONE);
            adMobNativeFullScreenInterface.onInterstitialClosed();
        }
    }

    public void ShowInterstitial() {

        StopInvalidationHandler();
        dialog_x.setVisibility(View.VISIBLE);
        // The interface is told about the show before the view becomes visible.
        adMobNativeFullScreenInterface.onInterstitalShown();
        setVisibility(View.VISIBLE);
    }

    public boolean isVisible() {
        // Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
        return (getVisibility() == View.VISIBLE);
    }


}
