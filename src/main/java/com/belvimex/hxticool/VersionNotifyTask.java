/*
 * Makes the same version request and comparison as the menu-triggered check, but reports only with
 * empty messages. It sends 10 when the server version differs from the installed versionName, 11
 * when they match, and 4 on any failure. The parsed reply stays in the activity's valueMap after
 * run returns.
 */
package com.belvimex.hxticool;

import android.content.pm.PackageInfo;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

final class VersionNotifyTask implements Runnable {
	final MoreActivity activity;

	private VersionNotifyTask(MoreActivity activity) {
		this.activity = activity;
	}

	VersionNotifyTask(MoreActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void run() {
		activity.valueMap.put("grade_id", activity.getString(R.string.gradeid));
		try {
			String urlString = activity.getText(R.string.hxurl) + "ticool/version";
			String versionJsonString = HttpClient.request(urlString,
					activity.valueMap, null, "GET", "utf-8");
			// 解析json字符串：最新版本和下载地址
			activity.valueMap = ExamJsonParser
					.parseVersionInfo(versionJsonString);
			PackageInfo info = activity.getApplication().getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);
			activity.pendingName = info.versionName;
			String remoteVersion = ((String) activity.valueMap.get("version"))
					.replaceAll("\\.", "");
			// Exact string comparison, so 1.2 against 1.2.0 produces message 10.
			if (!((String) activity.valueMap.get("version"))
					.equals(activity.pendingName)) {// 有最新的版本
				activity.uiHandler.sendEmptyMessage(10);
			} else {
				activity.uiHandler.sendEmptyMessage(11);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.uiHandler.sendEmptyMessage(4);
		}
	}
}
