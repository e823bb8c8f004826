/*
 * Dialog button that starts downloading the update. In debug mode it only shows a toast and
 * returns. Otherwise it shows a start toast and runs ApkDownloadTask on a new thread with the url
 * entry from the activity's valueMap.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belvimex.hxticool.tools.AppConfig;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateHandler owner;
	
	DownloadClickListener(UpdateHandler handler) {
		this.owner = handler;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		if (AppConfig.debugMode) {
			Toast.makeText(appContext(), "正在下载更新", Toast.LENGTH_LONG)
					.show();
			return;
		}

		Toast.makeText(appContext(), "开始下载更新", Toast.LENGTH_LONG).show();
		String urlString = (String) owner.activity.valueMap.get("url");
		new Thread(new ApkDownloadTask(owner.activity, urlString)).start();
	}
	
	private final Context appContext() {
		return owner.activity.getApplicationContext();
	}
}
