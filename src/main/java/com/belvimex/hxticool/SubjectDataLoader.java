/*
 * Loads one page of topics for the subject in activity.topicBean from exercise_query and passes
 * the result to activity.handler. Page and section are read from topicBean when run executes, and
 * SubjectScrollListener advances the page before starting the loader. A non-empty list goes out as
 * message 0 with the list in obj. An empty list or a "301" error sends 6, and any other error,
 * including one with no message, sends 4.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class SubjectDataLoader implements Runnable {
	SubjectDataLoader(SubjectActivity subject) {
		this.activity = subject;
	}

	@Override
	public final void run() {
		Map headerMap = new HashMap();
		headerMap.put("token",AppConfig.userSession.getToken());
		headerMap.put("username", AppConfig.userSession.getUsername());
		headerMap.put("logintype", "1");
		HashMap paramsMap = new HashMap();
		paramsMap.put("action", "zhuanti");
		paramsMap.put("subject",new StringBuilder(String.valueOf(activity.topicBean.getSubjectId())).toString());
		// section_id is always sent as "3", while topicBean's own section id is passed only to the
		// parser.
		paramsMap.put("section_id","3");
		ArrayList topics;
		try {
			this.response = HttpClient.sendRequest(
					this.activity.getText(R.string.hxurl) + "exercise_query",
					paramsMap, headerMap, "GET", "utf-8");
					
			topics = ExamJsonParser.parseExerciseTopics(this.response, activity.topicBean.getSubjectId(),activity.topicBean.getPage(),activity.topicBean.getSectionId(), true);
			
			if (topics.size() <= 0) {
				this.activity.handler.sendEmptyMessage(6);
			} else {
				Message msg = new Message();
				msg.what = 0;
				msg.obj = topics;
				this.activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				if (e.getMessage().equals("301"))
					this.activity.handler.sendEmptyMessage(6);
				else
					this.activity.handler.sendEmptyMessage(4);
			} else {
				this.activity.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
	}

	final SubjectActivity activity;
	String response;
}
