/*
 * Requests one page of up to 50 offline download packages for the activity's grade, category,
 * subject and year. It stores the parsed list on the activity and posts it to the UI handler as
 * message 1. An empty list and any exception are both reported as message 0, so the handler cannot
 * tell no packages from a failed request.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class OfflineListLoader implements Runnable {
	final DownListActivity activity;

	OfflineListLoader(final DownListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		// 登录参数
		Map<String, String> loginParam = new HashMap();
		loginParam.put("token", activity.account.getToken());
		loginParam.put("username", activity.account.getUsername());
		loginParam.put("logintype", "1");
		// 请求参数
		Map<String, String> param = new HashMap();
		param.put("grade", DownListActivity.context.getString(R.string.gradeid));
		param.put("pagesize", "50");
		// Offset of the first record, position times the page size of 50; page 2 starts at record
		// 100.
		param.put("recordfrom", new StringBuilder(String.valueOf(activity.position * 50)).toString());
		param.put("type", activity.categoryId);
		param.put("subject_id", new StringBuilder(String.valueOf(activity.subjectId)).toString());
		// The year label has every 年 character removed, so only the digits are sent.
		param.put("years", activity.year.replace("年", ""));
		// Area is always sent as an empty value.
		param.put("area", "");
		try {
			// 请求URL
			String url = DownListActivity.context.getText(R.string.hxurl) + "offlinedown" + "/list";
			String data = HttpClient.request(url, param, loginParam, "GET", "utf-8");
			// The list is stored on the activity before the message is posted, so the activity
			// field and the message object refer to the same list.
			activity.list = ExamJsonParser.parseDownloadPackages(data);
			if (activity.list.size() == 0) {
				activity.uiHandler.sendEmptyMessage(0);
			} else {
				Message message = new Message();
				message.what = 1;
				message.obj = activity.list;
				activity.uiHandler.sendMessage(message);
			}
			return;
		} catch (Exception e) {
			activity.uiHandler.sendEmptyMessage(0);
			e.printStackTrace();
		}
	}
}
