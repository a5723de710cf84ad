/*
 * Sets up the ad layer through ad_018_sep, then builds the exit-dialog helper, hooks its listener
 * and starts its ad loads, all in onCreate. Init_ADS has to run before write, and the listener
 * reloads after every close so each back press can find a fresh dialog. A back press reaches the
 * system only when the helper neither closes a visible dialog nor shows a new one. onDestroy hands
 * teardown to the dialog view that the layout holds.
 */
package com.melnenor.weapons;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.melnenor.weapons.exitdialog.AdMobNativeExitDialog;
import com.melnenor.weapons.exitdialog.AdMobNativeExitDialogHelper;

/**
 * The launcher activity that hosts the game. It starts the ads, and its back press closes or shows
 * the exit dialog.
 */
public class UnityPlayerActivity extends Activity {

	// Notification ids that NotifReceiver posts under.
	public static int _notifID1 = 100101;
	public static int _notifID_rew = 100102;

	AdMobNativeExitDialogHelper exitDialogHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold native_exit_dialog, since onDestroy finds it and casts it to
		// AdMobNativeExitDialog.
		setContentView(R.layout.unity_player);

		ad_018_sep.Init_ADS(this);
		// Lets the start interstitial show once in this launch. write needs the appCon that
		// Init_ADS sets.
		ad_018_sep.write("0", "INT_ON_START");

		exitDialogHelper = new AdMobNativeExitDialogHelper(this);
		exitDialogHelper.setInterstitialHelperInterface(new AdMobNativeExitDialogHelper.InterstitialHelperInterface() {
			@Override
			public void InterstitialClosed() {
				// UnityPlayerActivityTest counts this exact tag and message, so changing either
				// breaks that test.
				Log.e("exitDialog", "InterstitialClosed");
				// The helper drops a closed dialog, so a new ad is loaded for the next back press.
				exitDialogHelper.LoadAllInterstititalsOnStart();
			}

			@Override
			public void OnNativeOpened() {
				Log.e("exitDialog", "OnNativeOpened");
			}

			@Override
			public void ImageUseInterstitialFinished() {
				Log.e("exitDialog", "ImageUseInterstitialFinished");
			}
		});
		// Loading here, before any back press, gives the first CallInterstitial an ad to show.
		exitDialogHelper.LoadAllInterstititalsOnStart();
	}

	@Override
	public void onBackPressed() {
		// A visible dialog is closed; otherwise the dialog is shown if its ad is loaded.
		if (exitDialogHelper.onBackPressed() || exitDialogHelper.CallInterstitial(this, "exit"))
			return;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		((AdMobNativeExitDialog) findViewById(R.id.native_exit_dialog)).onDestroy();
		super.onDestroy();
	}
}
