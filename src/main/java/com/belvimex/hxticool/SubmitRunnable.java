/*
 * Builds a JSON record of the finished exercise, posts it on a worker thread and reports back
 * through the activity's handler. The type chooses the action: "4" saves history, and any other
 * value saves an exam result. The record holds the question keys, a per-question check built by
 * ExamJsonParser, the correct rate and a level derived from it. Replies produce message 4 for
 * history and 8 for results, and message 7 is sent when sending or parsing throws.
 */
package com.belvimex.hxticool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

final class SubmitRunnable implements Runnable {
	String type;
	final StepStudyDoitemActivity activity;

	SubmitRunnable(StepStudyDoitemActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", activity.userInfo.getToken());
		headers.put("username", activity.userInfo.getUsername());
		headers.put("logintype", "1");
		Map<String, String> params = new HashMap<String, String>();
		if (type.equals("4")) {
			params.put("action", "saveHistory");
		} else {
			params.put("action", "saveExamResult");
		}
		String content, check = ExamJsonParser.buildCheckJson(activity.questions);
		// Builds a JSON array of question keys; for example, keys k1 and k2 give ["k1","k2"].
		content = "[";
		for (int i = 0; i < activity.questions.size(); i++) {
			if (i == activity.questions.size() - 1) {
				content += "\"" + activity.questions.get(i).getKey() + "\"]";
			} else {
				content += "\"" + activity.questions.get(i).getKey() + "\",";
			}
		}
		// Correct rate from answerCount. For example, 9 of 10 gives 0.9, which exceeds 0.85 and is
		// stored as level 4, while exactly 0.85 fails the strict test and falls to level 3.
		double rate = activity.answerCount / (double) activity.questions.size();
		int examType = 9;
		// Outside exam mode the level is graded by the correct rate
		if (!activity.stepStudy) {
			if (rate == 1) {
				examType = 9;
				activity.questionBean.setFolder("5");
			} else if (rate > 0.85) {
				examType = 9;
				activity.questionBean.setFolder("4");
			} else if (rate > 0.7) {
				examType = 9;
				activity.questionBean.setFolder("3");
			} else if (rate > 0.5) {
				examType = 9;
				activity.questionBean.setFolder("2");
			} else {
				examType = 9;
				activity.questionBean.setFolder("1");
			}
		} else {
			// Step study sends exam type 7 and keeps the level already set on questionBean;
			// outside step study the type is 9 in every branch.
			examType = 7;
		}
		// duration carries lastIndex, and the same folder value fills both level and difficulty.
		String jsonStr = "{" + "\"exercise_id\":" + "\"" + activity.questionBean.getType() + "\"" + ","
				+ "\"" + "duration" + "\"" + ":" + "\"" + activity.lastIndex + "\","
				+ "\"correct_rate\"" + ":" + "\"" + rate + "\"" + ","
				+ "\"my_score\":\"0\",\"dbtype\":\"1\"," + "\"type\"" + ":" + "\"" + type
				+ "\"" + "," + "\"exam_type\"" + ":" + "\"" + examType + "\"" + ","
				+ "\"subject_id\"" + ":" + "\"" + activity.questionBean.getFileName()
				+ "\"" + ",\"grade_id\":\"19\",\"section_id\":\"3\",\"level\":"
				+ "\"" + activity.questionBean.getFolder() + "\",\"difficulty\":\""
				+ activity.questionBean.getFolder() + "\"," + "\"log_time\"" + ":"
				+ "\"" + ExamJsonParser.currentDateTime() + "\"" + "," + "\"exam_content\":"
				+ content + "," + "\"content\":" + check + "}";

		params.put("data", jsonStr);
		String strUrl = activity.getText(R.string.hxurl) + "exercise_post";
		try {
			String getId = HttpClient.sendRequest(strUrl, params, headers, "POST", "utf-8");
			Logger.logError("tt", "GetId:" + getId);
			if (activity.stepStudy) {
				if (type.equals("4")) {
					ExamJsonParser.parseFlagBoolean(getId);
					activity.handler.sendEmptyMessage(4);
				} else {
					ExamJsonParser.parseFlagBoolean(getId);
					JSONObject json = null;
					json = new JSONObject(getId);
					if (json.has("info")) {
						JSONObject jsonObjInfo = null;
						jsonObjInfo = json.getJSONObject("info");
						// In step study, the info.reason of a non-history reply is kept in
						// timerText before message 8 is sent.
						activity.timerText = jsonObjInfo.getString("reason");
					}
					activity.handler.sendEmptyMessage(8);
				}
			} else {
				if (type.equals("4")) {
					ExamJsonParser.parseFlagBoolean(getId);
					activity.handler.sendEmptyMessage(4);
				} else {
					ExamJsonParser.parseFlagBoolean(getId);
					activity.handler.sendEmptyMessage(8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(7);
		}

	}

}
