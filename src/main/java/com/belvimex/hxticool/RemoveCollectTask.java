/*
 * On a background thread, asks the server to remove one collected question for the current user,
 * then reports to BangBangCollectActivity's handler: 95 when the response flag is true, 96
 * otherwise.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class RemoveCollectTask implements Runnable {
	
	String response;
	
	final BangBangCollectActivity activity;
	
	RemoveCollectTask(BangBangCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "remove_collect");
		params.put("user_id", AppConfig.currentUser.getUserId());
		// The question id comes from a static getter and is read when run starts, not when the
		// task is built.
		params.put("q_id", BangBangCollectActivity.getQuestionId());
		params.put("grade_id", activity.getString(R.string.gradeid));
		try {
			response = HttpClient.request(activity.getText(R.string.hxurl) + "user_question/0,10",
					params, headers, "POST", "utf-8");
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(96);
			e.printStackTrace();
		}
		
		// The parse runs even after a failed request; a null flag makes flag.equals throw, and the
		// catch sends 96.
		try {
			Boolean flag = ExamJsonParser.parseFlagStatus(response);
			if (flag.equals("false") || !flag) {
				activity.handler.sendEmptyMessage(96);
			} else {
				activity.handler.sendEmptyMessage(95);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(96);
			e.printStackTrace();
		}
		
	}

}
