/*
 * Uploads one feedback text for HomeworkDetailActivity's current question to question/feedback on
 * its own thread. It sends the same headers and parameters as the GoodbadActivity feedback upload
 * but uses a different success message code.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class HomeworkFeedbackThread extends Thread {
	final HomeworkFeedbackClickListener parent;
	private final String content;

	HomeworkFeedbackThread(HomeworkFeedbackClickListener parent, String content) {
		super();
		this.parent = parent;
		this.content = content;
	}

	@Override
	public final void run() {
		// The token and username come from the activity's user object, and logintype is fixed at
		// "1"; the server receives them as headers, not form fields.
		Map headers = new HashMap();
		headers.put("token",
				parent.activity.user.getToken());
		headers.put("username",
				parent.activity.user.getUsername());
		headers.put("logintype", "1");
		Map params = new HashMap();
		// ti_id is read when the thread runs, so it names the question that is current at that
		// moment.
		params.put("ti_id", parent.activity.question.getKey());
		params.put("content", content);
		// PUT is sent both as the request method and as a _method parameter.
		params.put("_method", "PUT");
		try {
			HttpClient.request(parent.activity
					.getText(R.string.hxurl)
					+ "question/feedback", params, headers, "PUT",
					"utf-8");
			// 104 reports success and 103 reports any failure, both through the activity handler.
			parent.activity.handler.sendEmptyMessage(104);
		} catch (Exception e) {
			parent.activity.handler.sendEmptyMessage(103);
			e.printStackTrace();
		}
	}
}
