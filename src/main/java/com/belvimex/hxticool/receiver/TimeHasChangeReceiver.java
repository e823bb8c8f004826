package com.belvimex.hxticool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvimex.hxticool.service.NotificationService;
import com.belvimex.hxticool.tools.AppConfig;

public class TimeHasChangeReceiver extends BroadcastReceiver {

	private SharedPreferences prefs;

	public void onReceive(Context c, Intent i) {
		prefs = c.getSharedPreferences("ticool", 0);
		int loopertime = i.getIntExtra("loopertime", AppConfig.maxWidth);
		prefs.edit().putInt("loopertime", loopertime).commit();
		c.startService(new Intent(c, NotificationService.class));
	}

}
