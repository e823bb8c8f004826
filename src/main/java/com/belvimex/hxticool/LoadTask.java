/*
 * Fetches five random questions for the activity's knowledge id and subject with a GET to
 * exercise_query. It replaces activity.questions with the parsed list and appends the same entries
 * to activity.records, then sends 0. Any exception sends 100 and leaves both lists unchanged.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class LoadTask implements Runnable {
	LoadTask(TiCoolWork work) {
		super();
		this.activity = work;
	}

	public final void run() {
		Map headerMap = new HashMap();
		headerMap.put("token", activity.account.getToken());
		headerMap.put("username",activity.account.getUsername());
		headerMap.put("logintype", "1");

		Map paramsMap = new HashMap();
		paramsMap.put("action", "exercise_rand_ti");
		paramsMap.put("dbtype", "1");
		paramsMap.put("section_id", activity.getString(R.string.program_id));
		paramsMap.put("knowledge_id", activity.knowledgeId);
		paramsMap.put("subject_id",new StringBuilder(String.valueOf(activity.subject)).toString());
		paramsMap.put("question_count", "5");
		try {
			String response = HttpClient.sendRequest(activity
					.getText(R.string.hxurl)
					+ "exercise_query", paramsMap, headerMap, "GET", "utf-8");

			activity.questions = ExamJsonParser.parseExamQuestions(response);
			// records grows with every load, while questions holds only the latest set.
			activity.records.addAll(activity.questions);
			activity.handler.sendEmptyMessage(0);

		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(100);
		}
	}

	final TiCoolWork activity;
}
