/*
 * Submits the finished exercise as a saveExamResult POST to exercise_post and reports through
 * activity.handler: 12 for a true flag in the reply, otherwise 6. The whole body is one JSON
 * string in the data parameter. It combines the knowledge id, the subject, an array of question
 * keys and the records JSON from ExamJsonParser.buildQuestionJson.
 */
package com.belvimex.hxticool;

import java.util.HashMap;
import java.util.Map;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

final class ExitTask implements Runnable {
	private ExitTask(TiCoolWork T) {
		super();
		this.activity = T;
	}
	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	ExitTask(TiCoolWork T, byte b) {
		this(T);
	}
	public final void run() {
		Map headerMaps = new HashMap();
		headerMaps.put("token", this.activity.account.getToken());
		headerMaps.put("username", this.activity.account.getUsername());
		headerMaps.put("logintype", "1");
		Map paramMaps = new HashMap();
		paramMaps.put("action", "saveExamResult");
		
		String jsonStr = ExamJsonParser.buildQuestionJson(this.activity.records);
		
		// Builds a JSON array of quoted keys by hand, putting a comma before every key but the
		// first. Keys 7 and 9 give ["7","9"], and an empty question list gives [].
		String questionJson = "[";
		for (int i = 0; i < this.activity.questions.size(); i++)
			questionJson = new StringBuilder()
			.append(questionJson)
			.append(i > 0 ? ",\"" : "\"")
			.append(((ContentInfo) this.activity.questions.get(i)).getKey())
			.append("\"").toString();

		String jsonList = questionJson + "]";
		// knowledgeId fills exercise_id, zhuanti_id and study_exercise_id. exam_content and
		// content are inserted unquoted, so jsonList and jsonStr must already be valid JSON.
		String params = "{\"exercise_id\":\"" + this.activity.knowledgeId
				+ "\",\"duration\":\"708\",\"my_score\":\"0\",\"dbtype\":\"1\",\"zhuanti_id\":\""
				+ this.activity.knowledgeId
				+ "\",\"type\":\"4\",\"difficulty\":\"0\",\"type\":\"4\",\"exam_type\":\"8\",\"subject_id\":\""
				+ this.activity.subject
				+ "\",\"grade_id\":\"19\",\"section_id\":\"3\",\"study_exercise_id\":\""
				+ this.activity.knowledgeId
				+ "\",\"position\":\"0\",\"exam_content\":"
				+ jsonList + ",\"content\":" + jsonStr + "}";
	
		paramMaps.put("data", params);
		String url = this.activity.getText(R.string.hxurl) + "exercise_post";
		String response;
		try {
			response = HttpClient.sendRequest(url, paramMaps, headerMaps,"POST", "utf-8");

			// 12 follows a true flag. A false flag or an exception sends 6.
			if (ExamJsonParser.parseFlagTrue(response))
				this.activity.handler.sendEmptyMessage(12);
			else
				this.activity.handler.sendEmptyMessage(6);
			
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(6);
		}
	}
	final TiCoolWork activity;
}
