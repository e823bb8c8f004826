/*
 * Uploads the answers saved for one homework on a background thread and reports the outcome to
 * HomeworkDetailActivity through its handler. run reads the stored answers from the activity's
 * dbManager and turns them into JSON with ExamJsonParser. It then sends them as a PUT request with
 * fields from the homework and the current user's token headers.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class AnswerUploadTask implements Runnable {
	
	String response;
	final HomeworkDetailActivity activity;
	
	AnswerUploadTask(HomeworkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();

		headers.put("token", AppConfig.currentUser.getToken());
		headers.put("username", AppConfig.currentUser.getUsername());
		headers.put("logintype", "1");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("_method", "PUT");

		// The stored answers for this homework's album and user are serialised to JSON and
		// URL-encoded before being placed in params.
		params.put("upload_exercise_answers",
				URLEncoder.encode(ExamJsonParser.buildAnswerJson(activity.dbManager.loadHomework(
						activity.homework.getAlbum(), activity.user.getUserId()))));
		params.put("comefrom", "android");
		params.put("exercise_type", "1");
		params.put("score", "0");
		params.put("content", "");
		params.put("bookcode", "1");
		params.put("exam_id", activity.homework.getAlbum());
		params.put("subject_id", String.valueOf(activity.homework.getYear()));
		params.put("creator_id", activity.homework.getUrl());
		params.put("exam_type", activity.homework.getSource());
		params.put("uid", AppConfig.currentUser.getUserId());
		params.put("assign_id", activity.homework.getAlbum());
		params.put("submit_type", "1");
		params.put("class_id", activity.homework.getTitle());
		params.put("center_id", activity.homework.getAuthor());
		params.put("zone_id", activity.homework.getDate());

		// Message 102 is sent after any response, whether or not parseFlagStatus accepts it, so
		// the activity sees the same result either way.
		try {
			response = HttpClient.request(
					activity.getText(R.string.hxurl) + "ticool/user_history/bat", params, headers, "PUT",
					"utf-8");
			try {
				ExamJsonParser.parseFlagStatus(response);
				activity.handler.sendEmptyMessage(102);
			} catch (Exception ex) {
				activity.handler.sendEmptyMessage(102);
			}
		} catch (Exception e) {
			// A request failure whose message is exactly "401" sends 2; any other message, or none
			// at all, sends 100.
			if (e.getMessage() != null) {
				if (e.getMessage().equals("401")) {
					activity.handler.sendEmptyMessage(2);
				} else {
					activity.handler.sendEmptyMessage(100);
				}
			} else {
				activity.handler.sendEmptyMessage(100);
			}
			e.printStackTrace();
		}
		
	}

}
