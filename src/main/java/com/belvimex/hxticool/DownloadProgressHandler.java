/*
 * Runs on the UI thread and turns messages from the download workers into screen updates. Message
 * 1 marks failure. Every other code redraws the bar from the shared progress counter. Once that
 * counter reaches the bar's maximum, the downloaded file is unpacked into the question cache,
 * recorded in the database and deleted.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.database.QuestionCache;

import java.io.File;

final class DownloadProgressHandler extends Handler {
	final DownloadActivity activity;

	DownloadProgressHandler(final DownloadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			activity.progress = 0;
			activity.progressText.setText("下载失败");
			activity.startButton.setText("重新下载");
			break;
		default:
			activity.progressBar.setProgress(activity.progress);
			int max = activity.progressBar.getMax();
			// Being within one byte of the end counts as complete: max 2000 and progress 1999
			// become 2000, which gives 100 percent.
			if (activity.progress >= max - 1) {
				activity.progress = max;
				activity.running = false;
			}
			int result = activity.progress * 100 / max;
			if (result == 100) {
				File file = new File(activity.task.getPath());
				if (file.exists()) {
					try {
						activity.progressText.setText("正在解压...");
						// The record is written and the file removed only after the questions are
						// saved; if any of these steps throws, the file stays and the failure text
						// is shown.
						new QuestionCache().saveQuestions(activity.readFile(file));
						activity.task.setCount(2);
						// 数据库一条记录
						DbManager.insertDownload(activity.task, activity.account.getUserId());
						file.delete();
						activity.progressText.setText("下载完成");
						activity.startButton.setText("查看");
						activity.paused = false;
					} catch (Exception e) {
						activity.progressText.setText("下载失败");
						e.printStackTrace();
					}
				}
			} else if (result > 0) {
				activity.progressText.setText(new StringBuilder(String.valueOf(result)).append("%").toString());
			}
			super.handleMessage(message);
		}
	}
}
