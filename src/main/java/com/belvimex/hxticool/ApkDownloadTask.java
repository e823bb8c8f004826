/*
 * Downloads an update package on a worker thread and saves it in a ticool folder under the
 * activity's storage path. The constructor stores the file name, which is the text after the last
 * slash of the URL, in the application object and starts the download notification service. run
 * then streams the body to that file, sends progress in ten-percent steps to the application's
 * download service, and posts the outcome to the activity's UI handler.
 */
package com.belvimex.hxticool;

import android.content.Intent;

import com.belvimex.hxticool.service.DownloadNotificationService;
import com.belvimex.hxticool.tools.HxApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载更新文件
 * 
 */
public final class ApkDownloadTask implements Runnable {
	private String url;
	final MoreActivity activity;
	
	public ApkDownloadTask(MoreActivity activity, String url) {
		this.activity = activity;
		this.url = "";
		((HxApplication) activity.getApplication()).pendingUrl = url.substring(
				url.lastIndexOf("/") + 1, url.length());
		this.url = url;
		Intent intent = new Intent(activity.getApplicationContext(),
				DownloadNotificationService.class);
		activity.startService(intent);
	}

	@Override
	public final void run() {
		InputStream is = null;
		try {
			URL u = new URL(this.url);

			// 打开http连接
			URLConnection l = u.openConnection();

			// 获得输入流
			is = l.getInputStream();

			// Creates the ticool folder when it is missing; if something that is not a directory
			// exists there, mkdir is tried on it.
			File f = new File(activity.storagePath + "/ticool");
			if (!f.exists()) {
				f.mkdirs();
			} else {
				if (!f.isDirectory()) {
					f.mkdir();
				}
			}

			// Length taken from the response header, used as the denominator of the percentage.
			int targetLen = l.getContentLength();

			FileOutputStream fos = new FileOutputStream(activity.storagePath
					+ "/ticool/"
					+ ((HxApplication) activity.getApplication()).pendingUrl);
			byte[] buffer = new byte[1024];
			int readLen = 0;
			int totalLen = 0;
			while (true) {
				readLen = is.read(buffer);
				if (readLen == -1) {
					break;
				}
				fos.write(buffer, 0, readLen);
				totalLen += readLen;
				// Whole percent done; for example 5120 of 51200 bytes gives 5120 * 100 / 51200 =
				// 10.
				int curIndex = Integer.valueOf(totalLen * 100 / targetLen);

				// Only multiples of ten are reported, and the activity's currentIndex blocks
				// repeats, since many 1024-byte reads can land on the same percent.
				if (curIndex % 10 == 0) {
					if (activity.currentIndex != curIndex) {
						activity.currentIndex = curIndex;
						((HxApplication) activity.getApplication()).downloadService
								.updateDownloadProgress(curIndex);
					}
				}
			}
			fos.flush();
			fos.close();
			is.close();
			// Message 3 means the download finished; any exception sends message 4 instead.
			activity.uiHandler.sendEmptyMessage(3);
		} catch (Exception e) {
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(4);
		}
	}
}
