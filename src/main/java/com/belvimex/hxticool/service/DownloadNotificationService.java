/*
 * Keeps a single download progress notification alive. Whoever holds the service through
 * HxApplication.downloadService calls updateDownloadProgress. The first call creates a
 * DownloadNotifier and later calls reuse it.
 */
package com.belvimex.hxticool.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belvimex.hxticool.tools.HxApplication;

import java.util.HashMap;

public class DownloadNotificationService extends Service {

	public NotificationManager notificationManager;
	/**
	 * Holds at most one notifier, under key "1".
	 */
	HashMap taskMap = new HashMap();

	public final void updateDownloadProgress(int progress) {
		try {
			// The notifier is created lazily, so its constructor runs once and posts the initial
			// notification.
			if (taskMap.size() == 0) {
				DownloadNotifier downloadNotification = new DownloadNotifier(
						this, getApplication());
				taskMap.put("1", downloadNotification);
			}
			DownloadNotifier downloadNotification = (DownloadNotifier) taskMap
					.get("1");
			downloadNotification.updateProgress(progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The notification manager must be set before this call, because the notifier's
		// constructor posts through it.
		updateDownloadProgress(0);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
		HxApplication application = (HxApplication) getApplication();
		// Publishes this instance so other code can push progress to it.
		application.downloadService = this;
	}

}
