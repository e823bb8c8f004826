/*
 * Fetches the push polling interval from the server in the background. When the value is above 100
 * and differs from the activity's loopTime, it saves it to preferences as loopertime and
 * broadcasts looper_time_changed with the new value; errors are printed and ignored.
 */
package com.belvimex.hxticool;

import android.content.Intent;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

final class PushTimeThread extends Thread {
	final Mulimage activity;
	
	PushTimeThread(Mulimage activity) {
		this.activity = activity;
	}
	
	public final void run() {
		try {
			String res;
			res = HttpClient.request(
					new StringBuilder(String.valueOf(activity.getString(R.string.hxurl))).append("push/time").toString(),
					null, null, "GET", "utf-8");
			int time = ExamJsonParser.parseTimeSeconds(res);
			if (time > 100) {
				if (activity.loopTime != time) {
					activity.prefs.edit().putInt("loopertime", time).commit();
					Intent timeIntent = new Intent();
					timeIntent.setAction("looper_time_changed");
					timeIntent.putExtra("loopertime", time);
					activity.getApplicationContext().sendBroadcast(timeIntent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.run();
	}
}
