/*
 * Loads one page of history for a subject, from the local database or from the server. It posts
 * the page to the activity's handler as message 5, or sends message 6 when nothing is found or
 * loading fails. defaultCategory acts as the page number, starting at 1, and advances only when a
 * non-empty page for the visible subject arrives.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExapleLoadRunnable implements Runnable {
	private List list;

	int subjectIndex;
	final ExapleActivity activity;

	public ExapleLoadRunnable(final ExapleActivity activity, final int subjectIndex) {
		this.activity = activity;
		this.subjectIndex = subjectIndex;
	}
	@Override
	public final void run() {
		Map loginParam = new HashMap();
		loginParam.put("token", activity.settings.getToken());
		loginParam.put("username", activity.settings.getUsername());
		loginParam.put("logintype", "1");
		Map params = new HashMap();
		// 请求参数
		params.put("grade", activity.appContext.getString(R.string.gradeid));
		// Category 4 selects history type 1; every other category selects type 2.
		if (activity.categoryId == 4) {
			params.put("history_type", "1");
		} else {
			params.put("history_type", "2");
		}
		// Subject ids are one-based, so index 0 requests subject 1.
		params.put("subject_id", new StringBuilder(String.valueOf(subjectIndex + 1)).toString());

		try {
			if (AppConfig.useLocalDatabase == 1) {
				if (activity.categoryId == 4) {
					// The local offset steps by 10, so page 3 starts at row 20.
					list = activity.topicHelper.loadGoodOrBad(1, subjectIndex + 1, (activity.defaultCategory - 1)
							* 10);
				} else {
					list = activity.topicHelper.loadGoodOrBad(2, subjectIndex + 1, (activity.defaultCategory - 1)
							* 10);
				}
			} else {
				// 请求URL
				String url = activity.appContext.getText(R.string.hxurl) + "history" + "/list/"
						+ (activity.defaultCategory - 1) * 30 + "," + 30;
				// The server offset steps by 30 with 30 rows per request, so page 3 asks for
				// list/60,30.
				String data = HttpClient.request(url, params, loginParam, "GET", "utf-8");
				// An empty response is an empty page.
				if ("".equals(data)) {
					activity.handler.sendEmptyMessage(6);
					return;
				}
				list = ExamJsonParser.parseHistoryList(data, activity.categoryId);
			}
			// A reply for a subject that is no longer shown is dropped, so it neither advances the
			// counter nor reaches the list.
			if (subjectIndex != activity.page) {
				return;
			}
			// Advancing the counter only when data arrives keeps an empty reply from skipping a
			// page.
			if (list.size() > 0) {
				activity.defaultCategory += 1;
				Message message = new Message();
				message.what = 5;
				message.obj = list;
				activity.handler.sendMessage(message);
			} else {
				activity.handler.sendEmptyMessage(6);
			}
			return;
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(6);
			e.printStackTrace();
		}
	}
}
