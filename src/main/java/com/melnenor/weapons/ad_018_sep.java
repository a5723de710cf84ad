/*
 * Keeps one AdMob interstitial in static state and falls back to IronSource interstitials when
 * AdMob has nothing ready. Init_ADS must run first: it stores the application context that read
 * and write use, creates the AdMob ad with its listener, and starts the first load. The listener
 * shows a loaded ad when a flag file permits it, and it requests a fresh ad after every close.
 * Both show methods log to Answers when IronSource has no ad ready.
 */
package com.melnenor.weapons;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ad_018_sep {

	public static Activity appActivity;
	public static Context appCon;
	private boolean childDirected = false;

	public static InterstitialAd ad_int_START;

	/**
	 * Tries AdMob first; when it is not loaded, a new AdMob request starts, and IronSource is
	 * either shown or asked to load, so one call shows at most one ad.
	 */
	public static void show_AdMob_Int(int view_port) {
		if (ad_int_START.isLoaded()) {
			Log.e("admob", "ad_018_mar_Pozvane -> Show");
			ad_int_START.show();
		} else {
			Log.e("admob", "admob -> AdRequest");
			ad_int_START.loadAd(new AdRequest.Builder().build());

			Log.e("Nije childDir", "Nije childDir Inter Ad018");

			if (IronSource.isInterstitialReady()) {
				IronSource.showInterstitial();

				Log.e("Heyzap_Reklame_ad_018_1", "Pozvane!!!");
			} else {
				IronSource.loadInterstitial();
				Log.e("Nema Interstitial1", "Nema Interstitial1!!!");
				Answers.getInstance().logContentView(new ContentViewEvent()
						.putContentName("ShowInterstitial")
						.putContentType("Eclipse_Reklame")
						.putContentId("Nema Interstitial_2"));
			}
		}

	}


	/**
	 * IronSource-only path: shows a ready interstitial or starts a load, logging either outcome to
	 * Answers.
	 */
	public static void show_AdMob_Int_NoAdmob(int view_port) {
		if (IronSource.isInterstitialReady()) {
			IronSource.showInterstitial();

			Log.e("Heyzap_Reklame_ad_018_2", "Pozvane!!!");
			Answers.getInstance().logContentView(new ContentViewEvent()
					.putContentName("ShowInterstitial")
					.putContentType("Eclipse_Reklame")
					.putContentId("IronSource"));
		} else {
			IronSource.loadInterstitial();
			Log.e("Nema Interstitial2", "Nema Interstitial2!!!");
			Answers.getInstance().logContentView(new ContentViewEvent()
					.putContentName("ShowInterstitial")
					.putContentType("Eclipse_Reklame")
					.putContentId("Nema Interstitial_3"));
		}
	}


	public static void Init_ADS(Context context) {
		// Every static member below relies on this context, so it must be set before any show,
		// read or write.
		appCon = context.getApplicationContext();

		ad_int_START = new InterstitialAd(appCon);

		ad_int_START.setAdUnitId(
				appCon.getResources().getString(R.string.IDINTERSTITIAL_START));

		ad_int_START.setAdListener(new AdListener() {

			/**
			 * Called when an ad is loaded.
			 */
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("admob", "AdMobInt_START -> Loaded");
				FlurryAgent.logEvent("AdMobInt_START -> Loaded");

				// Show the start interstitial only once
				if (!read("INT_ON_START").equals("0"))
				{
					Log.e("admob", "AdMobInt_START -> Shown before");
				}
				else
				{
					write("1","INT_ON_START");
					FlurryAgent.logEvent("AdMobInt_START -> Show");
					Log.e("admob", "AdMobInt_START -> Show");
					ad_int_START.show();
				}
			}

			/**
			 * Called when an ad request failed.
			 */
			public void onAdFailedToLoad(int error_code) {
				super.onAdFailedToLoad(error_code);
				Log.e("admob", "AdMobInt_START -> FailedToLoad");
				FlurryAgent.logEvent("AdMobInt_START -> FailToLoad");
			}

			/**
			 * Called when an ad is clicked and going to start a new Activity that will leave
			 * the application (e.g. breaking out to the Browser or Maps application).
			 */
			public void onAdLeftApplication() {
				Log.e("admob", "AdMobInt_START -> Clicked");
				FlurryAgent.logEvent("AdMobInt_START -> Clicked");
			}


			/**
			 * Called when the user is about to return to the application after clicking
			 * on an ad.
			 */
			public void onAdClosed() {
				Log.e("admob", "AdMobInt_START -> Closed");
				FlurryAgent.logEvent("AdMobInt_START -> Closed");

				// Reloading after each close keeps an ad ready for the next show_AdMob_Int call.
				ad_int_START.loadAd(new AdRequest.Builder().build());
					Log.e("Nije childDir", "Nije childDir Inter Ad018");


			}
		});


		ad_int_START.loadAd(new AdRequest.Builder().build());
		Log.e("Nije childDir", "Nije childDir Inter Ad018");

	}


	/**
	 * MODE_PRIVATE replaces the whole file on each call. I/O errors are printed and dropped, so
	 * callers get no sign of failure.
	 */
	public static void write(String data, String fileName) {
		try {
			FileOutputStream fOut = appCon.openFileOutput(fileName , Context.MODE_PRIVATE);
			fOut.write(data.getBytes());
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static String read(String fileName) {
		String data = "";
		try {
			FileInputStream file_in = appCon.openFileInput(fileName);
			// available() sizes the buffer for the file, and reading repeats until read returns 0
			// or -1. Bytes are then decoded with the platform default charset.
			byte[] data_buffer = new byte[file_in.available()];
			while (file_in.read(data_buffer) > 0);
			file_in.close();
			data = data + new String(data_buffer);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns "" when the file is missing or cannot be read.
		return data;
	}


}
