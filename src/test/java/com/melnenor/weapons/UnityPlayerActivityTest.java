/*
 * Drives UnityPlayerActivity against the AdMob classes under stubs. launch builds the activity,
 * idles the looper so the posted loads and the start interstitial's show and close all run, and
 * keeps the dialog view. The tests check results through the static state in ad_018_sep and
 * through counts of ShadowLog messages, which logged filters by tag and exact text.
 */
package com.melnenor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melnenor.weapons.exitdialog.AdMobNativeExitDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private UnityPlayerActivity activity;
	private AdMobNativeExitDialog dialog;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		dialog = activity.findViewById(R.id.native_exit_dialog);
	}

	private static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
	}

	@Test
	public void startInterstitialIsShownOncePerLaunch() {
		assertEquals("1", ad_018_sep.read("INT_ON_START"));
		assertEquals(1, logged("admob", "AdMobInt_START -> Show"));
		// The reload after closing stays loaded instead of being shown again.
		assertEquals(1, logged("admob", "AdMobInt_START -> Shown before"));
		assertTrue(ad_018_sep.ad_int_START.isLoaded());
	}

	@Test
	public void backPressShowsExitDialogAndItsButtonsWork() {
		activity.onBackPressed();
		assertTrue(dialog.isVisible());
		assertEquals("Stand-in native ad", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
		// The second press goes to the helper's onBackPressed, which closes the visible dialog, so
		// the activity keeps running.
		activity.onBackPressed();
		assertFalse(dialog.isVisible());
		assertFalse(activity.isFinishing());

		int[] closers = {R.id.cancel_btn, R.id.tap_to_continue_label, R.id.more_btn};
		for (int closer : closers) {
			activity.onBackPressed();
			assertTrue(dialog.isVisible());
			activity.findViewById(closer).performClick();
			assertFalse(dialog.isVisible());
		}
		// Four closes: the one by back press and one for each of the three buttons, each running
		// the listener in UnityPlayerActivity.
		assertEquals(4, logged("exitDialog", "InterstitialClosed"));
		// The started activity comes from more_btn, which opens a market: link.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());

		activity.onBackPressed();
		activity.findViewById(R.id.exit_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nativeAdExpiresAfter59MinutesUnlessShown() {
		// After 59 minutes the unshown native ad no longer counts as loaded, so the press shows
		// nothing and a second native load starts, giving two loadAd lines.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
		assertFalse(dialog.isNativeAdLoaded());
		activity.onBackPressed();
		assertFalse(dialog.isVisible());
		assertEquals(2, ShadowLog.getLogsForTag("AdLoader").stream().filter(item -> item.msg.startsWith("loadAd")).count());

		// Idling delivers that second load, so the next press shows the dialog, and a shown ad
		// stays loaded through 60 more minutes.
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		assertTrue(dialog.isVisible());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
		assertTrue(dialog.isNativeAdLoaded());
	}
}
