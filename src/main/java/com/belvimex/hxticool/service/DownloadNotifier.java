/*
 * Drives one download notification with a fixed id of 1, which uses a custom RemoteViews layout.
 * The constructor posts a "started" message. Each later updateProgress call rewrites the text and
 * reposts it. When progress reaches 100, a tap opens the downloaded package file.
 */
package com.belvimex.hxticool.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.HxApplication;

final class DownloadNotifier {
	public Notification notification;
	public Context context;
	private String storagePath;
	private int notificationId;
	private PendingIntent contentIntent;
	final DownloadNotificationService service;

	public DownloadNotifier(DownloadNotificationService service,
			Context context) {
		this.service = service;
		this.context = context;
		notification = new Notification(R.drawable.download, "",
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification2);
		notification.contentView.setTextViewText(
				R.id.notification_message,
				(new StringBuilder(String.valueOf(service
						.getString(R.string.app_name)))).append("开始下载!")
						.toString());

		// The file path is built as <external storage>/ticool/<HxApplication.pendingUrl>.
		storagePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.parse((new StringBuilder("file://"))
						.append(storagePath)
						.append("/ticool/")
						.append(((HxApplication) service.getApplication()).pendingUrl)
						.toString()), "application/vnd.android.package-archive");
		// While downloading, the tap action wraps an empty Intent.
		contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
		notification.contentIntent = contentIntent;
		notificationId = 1;
		service.notificationManager.notify(notificationId, notification);

	}

	public final void updateProgress(int progress) {
		// At 100 or more, the text changes to "finished", AppConfig.debugMode is cleared and the
		// service is stopped. The tap then opens the file as an Android package archive.
		if (progress >= 100) {
			notification.contentView
					.setTextViewText(
							R.id.notification_message,
							(new StringBuilder(String.valueOf(service
									.getString(R.string.app_name))))
									.append("下载完成!").toString());
			AppConfig.debugMode = false;
			service.stopService(new Intent(service
					.getApplicationContext(), DownloadNotificationService.class));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.parse((new StringBuilder("file://"))
							.append(storagePath)
							.append("/ticool/")
							.append(((HxApplication) service
									.getApplication()).pendingUrl)
							.toString()),
					"application/vnd.android.package-archive");
			contentIntent = PendingIntent
					.getActivity(context, 0, intent, 0);
			notification.contentIntent = contentIntent;
			service.notificationManager.notify(notificationId, notification);
		} else {
			// For example, progress 42 gives "<app name>已下载42%".
			notification
					.contentView
					.setTextViewText(
							R.id.notification_message,
							(new StringBuilder(String.valueOf(service
									.getString(R.string.app_name))))
									.append("已下载").append(progress)
									.append("%").toString());
			// The flag stays true for as long as a download is in progress.
			AppConfig.debugMode = true;
		}
		service.notificationManager.notify(notificationId, notification);
	}

}
