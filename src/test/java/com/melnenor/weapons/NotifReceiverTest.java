/*
 * Checks the notifications that NotifReceiver posts. Each test sends the receiver a broadcast,
 * drains the main looper and reads the notification back by id from Robolectric's notification
 * manager. alarm also asserts what every notification shares: the app name as title, the
 * gt_channel channel and a tap that opens UnityPlayerActivity. Reward alarms post the not4 text,
 * while other ids post one of not1 to not3 under _notifID1.
 */
package com.melnenor.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private Notification alarm(Intent intent, int postedId) {
		// setClass makes the broadcast explicit, so it reaches NotifReceiver without any intent
		// filter.
		app.sendBroadcast(intent.setClass(app, NotifReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		// If nothing was posted under postedId this gives null, and the next line fails with a
		// NullPointerException.
		Notification notification = notifications.getNotification(postedId);
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("gt_channel", notification.getChannelId());
		assertEquals(UnityPlayerActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		return notification;
	}

	private static String text(Notification notification) {
		return notification.extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void rewardAlarmsPostTheRewardMessageUnderTheirOwnIds() {
		String reward = app.getString(R.string.not4);
		assertEquals(reward, text(alarm(new Intent().putExtra("notifType", "Rew"), UnityPlayerActivity._notifID_rew)));
		// A reward can also come from notifID 100001; that alarm posts under 100111, not under
		// _notifID_rew.
		assertEquals(reward, text(alarm(new Intent().putExtra("notifID", 100001), 100111)));
		assertNull(notifications.getNotification(UnityPlayerActivity._notifID1));
	}

	@Test
	public void otherAlarmsPostOneOfTheThreeMessages() {
		String message = text(alarm(new Intent().putExtra("notifID", 7), UnityPlayerActivity._notifID1));
		assertTrue(message, Arrays.asList(app.getString(R.string.not1), app.getString(R.string.not2),
				app.getString(R.string.not3)).contains(message));
		assertNull(notifications.getNotification(UnityPlayerActivity._notifID_rew));
	}
}
