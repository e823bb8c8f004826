/*
 * Decides what a tap on a package row in DownListActivity does. A user who is not VIP gets a
 * toast, and ZhifuActivity is started for result with request code 30. For a VIP user, the
 * DownloadTask at the tapped position decides: count 0 starts a download within the daily limit,
 * count 2 opens the offline topic from its paths, author and size, and any other count does
 * nothing.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

final class DownListItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownListActivity activity;

	DownListItemClickListener(DownListActivity paramDownListActivtyItemClickListener) {
		this.activity = paramDownListActivtyItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		if (!this.activity.user.isVip()) {
			IntentHelper.showToast(DownListActivity.instance, "赶紧成为vip用户吧，骚年！");
			Intent localIntent = new Intent(this.activity,
					ZhifuActivity.class);
			this.activity.startActivityForResult(localIntent, 30);
		} else {
			DownloadTask localDownloadTask = (DownloadTask) this.activity.items
					.get(paramInt);
			if (localDownloadTask.getCount() == 0) {
				// The comparison is strict: with a limit of 5, a user with 5 finished downloads
				// today may still start one, and only 6 or more are refused.
				if (DbManager.countFinishedToday(this.activity.user.getUserId()) > AppConfig
						.dailyDownloadLimit)
					IntentHelper.showToast(DownListActivity.instance, "抱歉，您本日下载次数已达到上限"
							+ AppConfig.dailyDownloadLimit + "！");
				else
					IntentHelper.startDownloadActivity(this.activity,
							localDownloadTask);
			} else if (localDownloadTask.getCount() == 2)
				IntentHelper.startOfflineTopic(this.activity,
						localDownloadTask.getPaths(),
						localDownloadTask.getAuthor(),
						localDownloadTask.getSize());
		}
	}
}
