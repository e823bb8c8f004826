/*
 * Sends a POST to the user_question endpoint that asks to remove every question (q_id "all") for
 * the current user and grade. It then reports through loadHandler: 94 when the parsed flag is
 * true, and 96 otherwise. The credentials map is sent empty, with no token headers.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class RemoveQuestionTask implements Runnable {

    /**
     * Kept as a field so the second try block can read it. If the request throws, 96 is posted and
     * parsing still runs on the unchanged value.
     */
    String response;

    final BangBangMyActivity activity;

    RemoveQuestionTask(BangBangMyActivity bangbangmyactivity) {
        activity = bangbangmyactivity;
    }

    @Override
    public final void run() {
    	Map credentials = new HashMap();
    	Map params = new HashMap();
        params.put("action", "remove_question");
        params.put("user_id", AppConfig.userInfo.getUserId());
        params.put("q_id", "all");
        params.put("grade_id", activity.getString(R.string.gradeid));
        try {
        	String url = activity.getText(R.string.hxurl) + "user_question/0,10";
			response = HttpClient.sendRequest(url, params, credentials, "POST", "utf-8");
		} catch (Exception e2) {
			activity.loadHandler.sendEmptyMessage(96);
			e2.printStackTrace();
		}
        try {
			Boolean flag = ExamJsonParser.parseFlagStatus(response);
	        // A Boolean never equals a String, so only the unboxed flag decides the result; a null
	        // flag throws and posts 96.
	        if(!flag.equals("false") && flag)
	        {
	        	activity.loadHandler.sendEmptyMessage(94);
	        }
	        else
	        {
	        	activity.loadHandler.sendEmptyMessage(96);
	        }
		} catch (Exception e1) {
			activity.loadHandler.sendEmptyMessage(96);
			e1.printStackTrace();
		}
    }
}
