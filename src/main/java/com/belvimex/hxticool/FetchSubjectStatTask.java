package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Background fetch of daily statistics for one subject over from days. The parsed list is
 * stored in activity.list before the handler is signalled.
 */
final class FetchSubjectStatTask implements Runnable {

	final StepChartActivity activity;

	// Constructor

	FetchSubjectStatTask(StepChartActivity stepchartactivity) {
		activity = stepchartactivity;
	}

	@Override
	public final void run() {
		Map headers = new HashMap();
		Map params = new HashMap();
		headers.put("token", AppConfig.userInfo.getToken());
		headers.put("username", AppConfig.userInfo.getUsername());
		headers.put("logintype", "1");
		params.put("action", "exercise_stat_subject");
		params.put("user_id", AppConfig.userInfo.getUserId());
		params.put("section_id", activity.getString(R.string.program_id));
		// type is sent as given, without the +1 used by the user-detail screens.
		params.put("subject_id", (new StringBuilder(String
				.valueOf(activity.type))).toString());
		params.put("day_num", (new StringBuilder(String
				.valueOf(activity.from))).toString());
		try {
			String url = activity.getText(R.string.hxurl) + "exercise_query";
			String result = HttpClient.request(url, params, headers, "GET", "utf-8");
			Logger.log("tt",result);
			activity.list = ExamJsonParser.parseDailyStats(result);
			if (activity.list.size() > 0) {
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.handler.sendEmptyMessage(100);
			}
		} catch (Exception e) {
			// A failed request or parse posts 100, which the chart handler shows as a no-data
			// toast.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(100);
		}
	}
}
