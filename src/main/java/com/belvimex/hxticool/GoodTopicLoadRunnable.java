/*
 * Fetches the first ten history entries of type 1 for subject 1 and posts them to the activity's
 * handler as message 1. Sends message 0 when the reply is empty or parses to no entries, and
 * message 100 when the request throws.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GoodTopicLoadRunnable implements Runnable {
	private List list;

	final GoodTopicActivity activity;
	public GoodTopicLoadRunnable(final GoodTopicActivity activity, int index) {
		this.activity = activity;
		// page
		this.activity.page = index;
	}

	@Override
	public final void run() {
		// 登录参数
		Map loginParam = new HashMap();
		// Login details come from the global account in AppConfig rather than from the activity.
		loginParam.put("token", AppConfig.account.getToken());
		loginParam.put("username", AppConfig.account.getUsername());
		loginParam.put("logintype", "1");
		// 请求参数
		Map params = new HashMap();
		params.put("grade", activity.getString(R.string.gradeid));
		params.put("history_type", "1");
		params.put("subject_id", "1");
		try {
			// 请求URL
			String url = activity.getText(R.string.hxurl) + "history" + "/list/" + 0 + "," + 10;
			String data = HttpClient.request(url, params, loginParam, "GET", "utf-8");
			// An empty body and an empty parsed list are reported the same way, as message 0.
			if ("".equals(data)) {
				activity.handler.sendEmptyMessage(0);
			} else {
				list = ExamJsonParser.parseHistoryList(data, activity.categoryId);
				if (list.size() == 0) {
					activity.handler.sendEmptyMessage(0);
				} else {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = list;
					activity.handler.sendMessage(msg);
				}
			}
			return;
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(100);
		}
	}
}
