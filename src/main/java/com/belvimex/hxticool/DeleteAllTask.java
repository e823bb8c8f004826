/*
 * Posts a remove_question request to user_question/0,10 for the current user and grade, then
 * reports to activity.loadHandler. It sends 95 only when the parsed flag is true, and 96 for a
 * false flag or when parsing throws.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class DeleteAllTask implements Runnable {
	final BangBangMyActivity activity;

	DeleteAllTask(BangBangMyActivity bangBangMyActivity) {
		this.activity = bangBangMyActivity;
	}

	public final void run() {
		Map headerMap = new HashMap();
		Map paramsMap = new HashMap();
		paramsMap.put("action", "remove_question");
		paramsMap.put("user_id", AppConfig.userSession.getUserId());
		// q_id comes from the static joinSelectedValues, so it reflects the selection at the
		// moment run executes, not when the task was created.
		paramsMap.put("q_id", BangBangMyActivity.joinSelectedValues());
		paramsMap.put("grade_id", this.activity.getString(R.string.gradeid));
		try {
			this.response = HttpClient.sendRequestFixedTimeout(
					this.activity.getText(R.string.hxurl)
							+ "user_question/0,10", paramsMap, headerMap,
					"POST", "utf-8");
		} catch (Exception e) {
			this.activity.loadHandler.sendEmptyMessage(96);
			e.printStackTrace();
		}
		Boolean success;
		try {
			success = ExamJsonParser.parseFlagStatus(this.response);
			if ((!success.equals("false")) && (success.booleanValue())) {
				activity.loadHandler.sendEmptyMessage(95);
			} else {
				activity.loadHandler.sendEmptyMessage(96);
			}
		} catch (Exception e) {
			activity.loadHandler.sendEmptyMessage(96);
			e.printStackTrace();
		}
	}

	String response;
}
