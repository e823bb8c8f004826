/*
 * Sends the exercise_query request for subject 1 over the activity's dayRange as a Thread subclass
 * and stores the parsed daily stats in the activity's dataList. A non-empty list sends message 0
 * to the activity's handler. An empty list or any exception sends 100, and since that handler
 * hides loading for every message, the loading view is hidden in all outcomes.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;

final class ShowDetailStatThread extends Thread {

	ShowDetailStatThread(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		HashMap hashmap = new HashMap();
		hashmap.put("token", AppConfig.userInfo.getToken());
		hashmap.put("username", AppConfig.userInfo.getUsername());
		hashmap.put("logintype", "1");
		HashMap hashmap1 = new HashMap();
		hashmap1.put("action", "exercise_stat_subject");
		hashmap1.put("user_id", AppConfig.userInfo.getUserId());
		hashmap1.put("section_id", activity.getString(R.string.program_id));
		hashmap1.put("subject_id", "1");
		hashmap1.put("day_num", (new StringBuilder()).append(activity.dayRange)
				.toString());
		try {
			String s = HttpClient.request((new StringBuilder()).append(activity.getText(R.string.hxurl))
					.append("exercise_query").toString(), hashmap1, hashmap, "GET", "utf-8");
			Logger.log("tt", s);
			// The list is assigned before the message is sent, so the handler reads the new data
			// when it redraws.
			activity.dataList = ExamJsonParser.parseDailyStats(s);
						if (activity.dataList.size() > 0)
				activity.handler.sendEmptyMessage(0);
			else
				activity.handler.sendEmptyMessage(100);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(100);
			e.printStackTrace();
		}
	}

	/**
	 * Declared after run but assigned in the constructor, before run can use it.
	 */
	final ShowDetailActivity activity;
}
