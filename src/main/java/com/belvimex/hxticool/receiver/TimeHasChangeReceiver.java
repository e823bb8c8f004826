/*
 * Stores a new polling interval from the "loopertime" extra and restarts NotificationService. On
 * restart, onStart reads the interval back and reschedules its timer.
 */
package com.belvimex.hxticool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvimex.hxticool.service.NotificationService;
import com.belvimex.hxticool.tools.AppConfig;

public class TimeHasChangeReceiver extends BroadcastReceiver {

	private SharedPreferences prefs;

	public void onReceive(Context context, Intent intent) {
		prefs = context.getSharedPreferences("ticool", Context.MODE_PRIVATE);
		// Falls back to AppConfig.maxWidth, the same default NotificationService uses.
		int loopertime = intent.getIntExtra("loopertime", AppConfig.maxWidth);
		prefs.edit().putInt("loopertime", loopertime).commit();
		context.startService(new Intent(context, NotificationService.class));
	}

}
