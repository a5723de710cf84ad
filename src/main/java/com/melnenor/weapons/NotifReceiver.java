/*
 * Posts a local notification when a scheduled broadcast arrives. onReceive picks a message from
 * the intent's "notifType" and "notifID" extras and builds a tap action that reopens
 * UnityPlayerActivity. On API level O and later it makes sure the "gt_channel" channel exists. It
 * then posts the notification under an ID chosen by the same two extras, and caches the
 * NotificationManager in a field after the first lookup.
 */
package com.melnenor.weapons;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {
	private NotificationManager notifManager;
	private Context mContext;
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext=context;
		Log.e("ALARM - NotifReceiver", "OK!");
		// A missing "notifID" extra reads as 0, which leads to the random-message branch unless
		// the type is "rew".
		int notifID=intent.getIntExtra("notifID", 0);
		// Concatenating with "" turns a missing extra into the string "null", so the
		// equalsIgnoreCase checks below never get a null reference.
		String notifType=""+intent.getStringExtra("notifType");
		Log.e("ALARM - notifType", notifType);
		String message=context.getResources().getString(R.string.not1);
		if (notifType.equalsIgnoreCase("rew"))
		{
			message=context.getResources().getString(R.string.not4);
			Log.e("ALARM - NotifReceiver", message);
			Log.e("ALARM - NotifReceiver", "OK  REW!");
		}
		else if (notifID==100001)
		{
			Log.e("ALARM - NotifReceiver", "OK!");
			message=context.getResources().getString(R.string.not4);
		}
		else	
		{
			Random r = new Random();
			int total_msg=3;
			// nextInt(3) yields 0 to 2, so msg_type is 1 to 3 and each of the three messages is
			// equally likely; default only mirrors case 1.
			int msg_type = r.nextInt(total_msg) + 1;

			switch (msg_type){

			case 1:
			default:
				message=context.getResources().getString(R.string.not1);
				break;
			case 2:
				message=context.getResources().getString(R.string.not2);
				break;
			case 3:
				message=context.getResources().getString(R.string.not3);
				break;
			}
		}
		Log.e("ALARM - NotifReceiver", message);
		String title = context.getResources().getString(R.string.app_name);

	        final Intent activityIntent = new Intent(context, UnityPlayerActivity.class);
	        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        // With request code 0, FLAG_UPDATE_CURRENT refreshes an existing PendingIntent's
	        // extras, and FLAG_ONE_SHOT lets it fire once.
	        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		if (notifManager == null) {
			notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel notificationChannel = notifManager.getNotificationChannel("gt_channel");
			// The system fixes a channel's settings once it exists, so the vibration setup here
			// only applies on the first creation.
			if (notificationChannel == null) {
				notificationChannel = new NotificationChannel("gt_channel", "GT channel", importance);
				notificationChannel.enableVibration(true);
				notifManager.createNotificationChannel(notificationChannel);
			}
			builder = new NotificationCompat.Builder(context, "gt_channel")
					.setChannelId("gt_channel")
					.setAutoCancel(true)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(message)
					.setContentTitle(title)
					.setContentText(message)
					.setContentIntent(pendingIntent)
					.setVibrate(new long[] { 100, 100, 100, 200, 100, 500})
					.setLights(Color.RED, 500, 500);
		} else {
			builder = new NotificationCompat.Builder(context, "gt_channel").setAutoCancel(true)
					.setSmallIcon(R.mipmap.ic_launcher)
					.setTicker(message)
					.setContentTitle(title)
					.setContentText(message)
					.setContentIntent(pendingIntent)
					.setVibrate(new long[] { 100, 100, 100, 200, 100, 500})
					.setLights(Color.RED, 500, 500);
		}

		builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		Notification notification = builder.build();
		// Posting again under the same ID replaces the earlier notification, so each of the three
		// kinds shows at most one entry at a time.
		if (notifType.equalsIgnoreCase("rew")) {
			notifManager.notify(UnityPlayerActivity._notifID_rew, notification);
		} else if (notifID==100001){
					notifManager.notify(100111, notification);
		}
		else {
			notifManager.notify(UnityPlayerActivity._notifID1, notification);
		}
		FlurryAgent.logEvent("not:1");
	}
	

}
