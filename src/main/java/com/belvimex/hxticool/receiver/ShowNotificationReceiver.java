/*
 * Shows one system notification for each push broadcast it receives. The message arrives as a
 * serialized string in the "notification" extra and its style picks which screen a tap opens. A
 * counter kept in the "ticool" preferences gives each notification its own id, so a new one is
 * added beside earlier ones rather than replacing them.
 */
package com.belvimex.hxticool.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belvimex.hxticool.MoreActivity;
import com.belvimex.hxticool.MoreItemActivity;
import com.belvimex.hxticool.Mulimage;
import com.belvimex.hxticool.MyHomeWorkAactivity;
import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.AppDetector;

public class ShowNotificationReceiver extends BroadcastReceiver {

	private com.belvimex.hxticool.model.Notification news;
	private Context context;
	private int notificationId = 10000;
	private SharedPreferences prefs;

	public void onReceive(Context context, Intent intent) {
		this.context = context;
		prefs = context.getSharedPreferences("ticool", Context.MODE_PRIVATE);
		// The last used id is read back from preferences and then advanced; for example, a stored
		// 10004 makes this notification 10005.
		notificationId = prefs.getInt("notification_id", 10000);
		notificationId++;
		// Wraps back to the starting value before the counter can overflow.
		if(notificationId == Integer.MAX_VALUE){
			notificationId = 10000;
		}
		// Rebuilt from the string that NewsPollTask produced with serialize().
		news = new com.belvimex.hxticool.model.Notification(intent.getStringExtra("notification"));
		com.belvimex.hxticool.model.Notification notification = news;
		NotificationManager notificationManager;
		Notification bar;
		PendingIntent contentIntent;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String bubble = notification.getBubble();
		long when = System.currentTimeMillis();
		String contentTitle = notification.getTitle();
		String contentText = notification.getContent();
		switch (notification.getStyle()) {
		// go to more (read the notification clickable)
		case 1:
			if (TextUtils.isEmpty(notification.getUrlString())) {
				Intent nonAction = new Intent();
				// The request code is the unique notification id, so FLAG_CANCEL_CURRENT only
				// replaces an earlier PendingIntent that has this same id.
				contentIntent = PendingIntent.getActivity(context,
						notificationId, nonAction, PendingIntent.FLAG_CANCEL_CURRENT);
			} else {

				Intent moreDetailIntent = new Intent(context,
						MoreItemActivity.class);
				moreDetailIntent.putExtra("notification",
						notification.getUrlString());
				moreDetailIntent.putExtra("isnotification", true);
				contentIntent = PendingIntent.getActivity(context,
						notificationId, moreDetailIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);
			}
			break;
		// go to url (download)
		case 2:

			Intent downloadIntent = new Intent(context, MoreActivity.class);
			downloadIntent.putExtra("urlString", notification.getUrlString());
			downloadIntent.putExtra("isdown", true);
			contentIntent = PendingIntent.getActivity(context, notificationId,
					downloadIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			break;

		case 3:

			// Style 3 opens MyHomeWorkAactivity with the "not" flag when AppDetector reports this
			// app's package on top, and Mulimage otherwise.
			if (AppDetector.isPackageOnTop(context,
					"com.belvimex.hxticool")) {
				Intent judgeIntent = new Intent(context,
						MyHomeWorkAactivity.class);
				judgeIntent.putExtra("not", true);
				contentIntent = PendingIntent.getActivity(context,
						notificationId, judgeIntent,
						PendingIntent.FLAG_CANCEL_CURRENT);
			} else {
				Intent noJudge = new Intent(context, Mulimage.class);
				contentIntent = PendingIntent.getActivity(context,
						notificationId, noJudge,
						PendingIntent.FLAG_CANCEL_CURRENT);
			}
			break;
		default:
			Intent error = new Intent();
			contentIntent = PendingIntent.getActivity(context, notificationId,
					error, PendingIntent.FLAG_CANCEL_CURRENT);
			break;
		}
		// Auto-cancel removes the notification once it is tapped.
		bar = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher).setTicker(bubble)
				.setWhen(when).setContentTitle(contentTitle).setContentText(contentText)
				.setContentIntent(contentIntent).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND).build();
		notificationManager.notify(notificationId, bar);
		// The id is saved only after notify(), so the next broadcast continues from this value.
		prefs.edit().putInt("notification_id", notificationId).commit();
	}

}
