/*
 * Requests the download URL, sizes the local file to the reported content length and splits it
 * into three ranges, each fetched by its own DownloadWorker. Any failure, including a reply other
 * than 200, is reported to the activity's handler as message 1.
 */
package com.belvimex.hxticool;

import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadStarter extends Thread {
	final DownloadActivity activity;
	DownloadStarter(final DownloadActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void run() {
		int size = 3;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(activity.content).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				int length = connection.getContentLength();
				RandomAccessFile access = new RandomAccessFile(activity.task.getPath(), "rwd");
				// Presizing the file lets each worker seek to its own offset and write on its own.
				access.setLength(length);
				activity.progressBar.setMax(length);
				// The last range takes the remainder: length 10 gives blocks of 3, so the ranges
				// are 0-3, 3-6 and 6-10.
				int block = length / size;
				for (int i = 0; i < size; i++) {
					int start = i * block;
					int end = (i + 1) * block;
					if (i == size - 1) {
						end = length;
					}
					new DownloadWorker(activity, i, activity.content, start, end).start();
				}
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
			activity.paused = false;
			e.printStackTrace();
		}
	}
}
