/*
 * Exercises ad_018_sep's interstitial fallbacks and its file helpers against the AdMob and
 * IronSource classes under stubs, whose loads land only when idle drains the main looper. initAds
 * reinitialises the ads before each test and uses up any IronSource interstitial left ready, so
 * every test starts with none ready. Results are read from isLoaded and isInterstitialReady and
 * from Answers log lines, matched by content id.
 */
package com.melnenor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ad_018_sepTest {

	@Before
	public void initAds() {
		ad_018_sep.Init_ADS(RuntimeEnvironment.getApplication());
		if (IronSource.isInterstitialReady())
			IronSource.showInterstitial();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Matches any Answers line containing id= followed by contentId, the form in which
	 * ContentViewEvent's toString writes it.
	 */
	private static boolean answersLogged(String contentId) {
		return ShadowLog.getLogsForTag("Answers").stream().anyMatch(item -> item.msg.contains("id=" + contentId));
	}

	@Test
	public void showAdMobIntShowsAdMobElseRequestsItAndFallsBackToIronSource() {
		// Nothing loaded: AdMob is requested, IronSource has none ready, so it loads one.
		ad_018_sep.show_AdMob_Int(0);
		// The Answers event is logged at once; the loads it asked for land only at the idle below.
		assertTrue(answersLogged("Nema Interstitial_2"));
		idle();
		assertTrue(ad_018_sep.ad_int_START.isLoaded());
		assertTrue(IronSource.isInterstitialReady());

		// Loaded: the AdMob ad is shown and IronSource is left alone.
		ad_018_sep.show_AdMob_Int(0);
		assertFalse(ad_018_sep.ad_int_START.isLoaded());
		assertTrue(IronSource.isInterstitialReady());

		// A new AdMob ad that is not loaded yet: the ready IronSource interstitial is shown.
		ad_018_sep.Init_ADS(RuntimeEnvironment.getApplication());
		ad_018_sep.show_AdMob_Int(0);
		assertFalse(IronSource.isInterstitialReady());
	}

	@Test
	public void showAdMobIntNoAdmobShowsOrLoadsIronSource() {
		ad_018_sep.show_AdMob_Int_NoAdmob(0);
		assertTrue(answersLogged("Nema Interstitial_3"));
		idle();
		assertTrue(IronSource.isInterstitialReady());

		ad_018_sep.show_AdMob_Int_NoAdmob(0);
		assertTrue(answersLogged("IronSource"));
		assertFalse(IronSource.isInterstitialReady());
	}

	@Test
	public void readReturnsWhatWriteStored() throws Exception {
		ad_018_sep.write("long text", "file");
		// Writing 1 after a longer text must replace the whole file and leave no tail of the first
		// text.
		ad_018_sep.write("1", "file");
		assertEquals("1", ad_018_sep.read("file"));
		// A file that was never written reads as the empty string.
		assertEquals("", ad_018_sep.read("never_written"));
		// An empty file is read on a thread of its own, so that a read that never ends fails here.
		ad_018_sep.write("", "file");
		FutureTask<String> emptyRead = new FutureTask<>(() -> ad_018_sep.read("file"));
		Thread reader = new Thread(emptyRead);
		// As a daemon, the reader cannot keep the test JVM alive if the read hangs past the
		// timeout.
		reader.setDaemon(true);
		reader.start();
		assertEquals("", emptyRead.get(10, TimeUnit.SECONDS));
	}
}
