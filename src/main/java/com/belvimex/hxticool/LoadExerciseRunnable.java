/*
 * Fetches an exercise's content on a worker thread and reports the outcome to the activity's
 * handler. It sends the login headers and the topic id, then parses the reply into the activity's
 * error list. It posts message 1 when that list is empty, a message carrying the list when it is
 * not, and message 2 on any exception.
 */
package com.belvimex.hxticool;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

final class LoadExerciseRunnable implements Runnable {
	final StepStudyDoitemActivity activity;

	private LoadExerciseRunnable(StepStudyDoitemActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; it only gives package code a way to reach the private
	 * constructor.
	 */
	LoadExerciseRunnable(StepStudyDoitemActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", activity.userInfo.getToken());
		headers.put("username", activity.userInfo.getUsername());
		headers.put("logintype", "1");

		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "exercise_content");
		params.put("from_id", "1");
		params.put("study_exercise_id", activity.topicId);
		String strUrl = activity.getText(R.string.hxurl) + "exercise_query";
		try {
			String getId = HttpClient.sendRequest(strUrl, params, headers, "GET", "utf-8");
			activity.errorList = ExamJsonParser.applyExerciseContent(activity.favoriteList, getId);
			if (activity.errorList.size() == 0) {
				activity.handler.sendEmptyMessage(1);

			} else {
				Message message = new Message();
				message.arg1 = 0;
				message.obj = activity.errorList;
				activity.handler.sendMessage(message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}

	}
}
