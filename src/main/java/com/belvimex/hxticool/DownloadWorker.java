/*
 * Downloads one byte range into the shared target file and records how far it got in a side file
 * named after the target path and worker index. After each chunk it adds the bytes to the
 * activity's progress counter under the activity's lock and posts an empty message, which the
 * progress handler treats as a redraw. On an error or a back press, the side file is removed and
 * message 1 reports failure.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.CacheCleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadWorker extends Thread {
	int index;
	int start;
	int end;
	String url;
	private RandomAccessFile output;
	final DownloadActivity activity;

	public DownloadWorker(final DownloadActivity activity, int index, String url, int start, int end) {
		super();
		this.activity = activity;
		this.index = index;
		this.url = url;
		this.start = start;
		this.end = end;
	}

	@Override
	public final void run() {
		File progressFile = null;
		try {
			// 存放上次下载的位置
			progressFile = new File(activity.task.getPath() + "." + index + ".txt");
			HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
			// 实现下载断点续传
			if (progressFile.exists()) {
				FileInputStream progressFileInStream = new FileInputStream(progressFile);
				byte[] temp = CacheCleaner.readStream(progressFileInStream);
				String text = new String(temp);
				if (!"".equals(text)){
					int pos = Integer.parseInt(text);
					// A saved position only moves the start forward; an empty or smaller value
					// keeps the range's original start.
					if (pos > start){
						start = pos;
					}
				}
			}
			// The Range end is inclusive in HTTP, so the request stops one byte before the
			// next worker's start.
			http.setRequestProperty("Range", "bytes=" + start + "-" + (end - 1));
			http.setRequestMethod("GET");
			http.setConnectTimeout(5000);
			http.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			InputStream inStream = http.getInputStream();
			output = new RandomAccessFile(activity.task.getPath(), "rwd");
			// 把文件指针移到当前下载起点
			output.seek(start);
			byte[] buffer = new byte[1024];
			int offset = 0;
			// 当还没下载到当前线程的终点且没有暂停时
			int pos = start;
			while ((offset = inStream.read(buffer)) != -1) {
				// When the downloading flag is set, the worker returns without closing the file or
				// deleting the side file, so the saved position stays on disk.
				if (activity.downloading){
					return;
				}
				if (activity.backPressed){
					throw new Exception();
				}
				output.write(buffer, 0, offset);
				// The lock keeps concurrent workers from losing updates to the shared progress
				// counter.
				synchronized (activity) {
					activity.progress += offset;
					// 更新进度条
					Message handleMessage = new Message();
					activity.handler.sendMessage(handleMessage);
				}
				// 保存下载位置
				pos += offset;
				// The side file is overwritten rather than appended to, so it holds only the
				// latest absolute offset in the target file.
				String currentPos = new StringBuilder(String.valueOf(pos)).toString();
				FileOutputStream progressOutputStream = new FileOutputStream(progressFile);
				progressOutputStream.write(currentPos.getBytes());
				progressOutputStream.flush();
				progressOutputStream.close();
			}
			output.close();
			// Reaching the end of the stream means this range is complete, so its resume marker is
			// discarded.
			if (progressFile.exists()){
				progressFile.delete();
			}
		} catch (Exception e) {
			System.out.println(e);
			if (progressFile.exists()){
				progressFile.delete();
			}
			activity.handler.sendEmptyMessage(1);
			activity.paused = false;
			e.printStackTrace();
		}
		super.run();
	}
}
