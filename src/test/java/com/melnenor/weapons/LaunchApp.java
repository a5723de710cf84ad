/*
 * Builds the activity through Robolectric's full lifecycle and drains the main looper so the
 * posted ad loads and the start interstitial run. It then prints the start flag, the dialog state
 * and the text of each dialog view; it asserts nothing.
 */
package com.melnenor.weapons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.melnenor.weapons.exitdialog.AdMobNativeExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what its screen holds. Run it with
 * mvn -B test -Dtest=LaunchApp; a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// Without this idle the posted loads have not run, and the dialog would report no native
		// ad.
		shadowOf(Looper.getMainLooper()).idle();
		AdMobNativeExitDialog dialog = activity.findViewById(R.id.native_exit_dialog);
		System.out.println("Start interstitial shown: " + ad_018_sep.read("INT_ON_START").equals("1"));
		System.out.println("Exit dialog shows: " + dialog.isVisible() + ", native ad loaded: " + dialog.isNativeAdLoaded());
		// Every id here must name a TextView in the layout, because the loop casts each view to
		// one.
		int[] texts = {R.id.exit_title, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action,
				R.id.cancel_btn, R.id.exit_btn, R.id.more_btn, R.id.tap_to_continue_label};
		for (int id : texts) {
			System.out.println("  " + activity.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) activity.findViewById(id)).getText());
		}
	}
}
