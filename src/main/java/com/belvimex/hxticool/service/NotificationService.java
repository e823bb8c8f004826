/*
 * Background service that polls a server for push messages on a java.util.Timer. Each start reads
 * the interval, user id and last sending time from the "ticool" preferences, cancels any running
 * timer and schedules a fresh NewsPollTask. That task reads and writes this service's
 * package-private fields.
 */
package com.belvimex.hxticool.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.belvimex.hxticool.model.Notification;
import com.belvimex.hxticool.model.NotificationDateComparator;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.AppDetector;
import com.belvimex.hxticool.tools.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {

	private Timer timer;
	private TimerTask pollTask;
	private int loopInterval;
	private AppDetector packageChecker;
	SharedPreferences prefs;
	String userId = "";
	long lastSendingTime;
	List<Notification> newsList = new ArrayList<Notification>();
	String versions = "gktioccl,";

	/**
	 * Sorts the given list in place with NotificationDateComparator, reverses it and returns the
	 * timestamp of the element now first. The caller must pass a non-empty list, which
	 * NewsPollTask checks.
	 */
	protected static long getLatestSendingTime(List<Notification> pushItems) {
		Collections.sort(pushItems, new NotificationDateComparator());
		Collections.reverse(pushItems);
		return pushItems.get(0).getTimestamp();
	}

	/**
	 * Builds a comma-separated list of channel names for the packages in AppConfig.packageChannels
	 * that are installed. It also stores their version names in versions as a side effect. For
	 * example, installed packages mapped to "a" and "b" give "a,b". The final substring removes
	 * the trailing comma.
	 */
	protected final String getProgramNames() {
		List<String> packages = new ArrayList<String>();
		StringBuffer programbuff = new StringBuffer();
		StringBuffer versionbuff = new StringBuffer();
		Iterator iterator = AppConfig.packageChannels.keySet().iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			String packageName = (String) iterator.next();
			packages.add(packageName);
		} while (true);

		Iterator packageIterator = packages.iterator();
		do {
			if (!packageIterator.hasNext()) {
				break;
			}
			String packagename = (String) packageIterator.next();
			if (packageChecker.hasInstalledPackage(packagename)) {
				String programname = (String) AppConfig.packageChannels
						.get(packagename);
				programbuff.append(programname);
				try {
					PackageInfo packageInfo = getApplication()
							.getPackageManager().getPackageInfo(packagename, 0);
					versionbuff.append(packageInfo.versionName);
					versionbuff.append(",");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				programbuff.append(",");
			}
		} while (true);
		versions = versionbuff.substring(0, versionbuff.length() - 1)
				.toString();
		return programbuff.substring(0, programbuff.length() - 1).toString();
	}

	public IBinder onBind(Intent intent) {
		Logger.logDebug("NotificationService", "onBind");
		return null;
	}

	public void onCreate() {
		super.onCreate();
	}

	public void onDestroy() {
		Logger.logDebug("NotificationService", "onDestroy");
		// Both are cancelled here because the timer's thread would otherwise keep polling after
		// the service is gone.
		timer.cancel();
		pollTask.cancel();
		timer = null;
		pollTask = null;
		super.onDestroy();
	}

	public void onStart(Intent intent, int startId) {
		prefs = getSharedPreferences("ticool", Context.MODE_PRIVATE);
		loopInterval = prefs.getInt("loopertime", AppConfig.maxWidth);
		userId = prefs.getString("email", "");
		lastSendingTime = prefs.getLong("sendingtime", 0L);
		long loopIntervalMillis = 0L;
		Logger.logDebug("NotificationService", "onCreate");
		packageChecker = null;
		// Cancelling the old timer keeps repeated starts from running several polls at once.
		if (timer != null && pollTask != null) {
			pollTask.cancel();
			timer.cancel();
			timer = null;
			pollTask = null;
		}
		// This must be set before the task runs, because getProgramNames queries it.
		packageChecker = new AppDetector(getApplicationContext());
		timer = new Timer();
		pollTask = new NewsPollTask(this);
		// The stored interval is in seconds; for example, 60 becomes a 60000 ms period, and the
		// first poll runs after 5 seconds.
		loopIntervalMillis = loopInterval * 1000;
		timer.schedule(pollTask, 5000, loopIntervalMillis);
	}
}
