/*
 * A Runnable that registers a student account from the values already copied onto RegistActivity
 * and reports to its handler. It sends 7 when the request and the parsing succeed, 3 when an
 * exception's message is 601, and 5 for any other exception, including a parse failure.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

//注册学生
final class RegistStudentTask implements Runnable {
	final RegistActivity activity;
	
	private RegistStudentTask(RegistActivity act) {
		activity = act;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	RegistStudentTask(RegistActivity act, byte unused) {
		this(act);
	}

	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", activity.email);
		params.put("nick", activity.nickname);
		params.put("sex", activity.sex + "");
		params.put("grade", activity.grade + "");
		params.put("realname", activity.trueName);
		Map<String, String> header = new HashMap<String, String>();
		header.put("logintype", "2");
		// The password goes only in the header, after CacheCleaner.sha256, with the email as the
		// username.
		header.put("password", CacheCleaner.sha256(activity.password));
		header.put("username", activity.email);
		try {
			String respose = HttpClient.requestText(activity.getText(R.string.hxurl) + "user/student", params, header, "POST", "utf-8");
			ExamJsonParser.parseUserInfo(respose).put("tiku_nick", activity.nickname);
			activity.handler.sendEmptyMessage(7);
		} catch (Exception e) {
			if ("601".equals(e.getMessage()))
				activity.handler.sendEmptyMessage(3);
			else
				activity.handler.sendEmptyMessage(5);
		}
	}
}
