/*
 * A Runnable that sends the signed-in user's edited profile as a PUT with token headers, then
 * stores the token from the reply. The request map lives in RegistActivity's paramMap and is
 * replaced by the parsed reply, so after a success that field holds the response values. It
 * reports 9 on success, 3 when an exception's message is 601, and 5 for any other exception.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

//更新学生信息
final class UpdateRegInfoTask implements Runnable {
	final RegistActivity activity;
	
	private UpdateRegInfoTask(RegistActivity act) {
		activity = act;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	UpdateRegInfoTask(RegistActivity act, byte unused) {
		this(act);
	}

	@Override
	public final void run() {
		activity.paramMap = new HashMap<String, String>();
		activity.paramMap.put("uid", activity.userInfo.getUid());
		activity.paramMap.put("email", activity.email);
		activity.paramMap.put("nick", activity.nickname);
		activity.paramMap.put("sex", activity.sex + "");
		activity.paramMap.put("grade", activity.grade + "");
		activity.paramMap.put("realname", activity.trueName);
		activity.paramMap.put("_method", "PUT");
		Map<String, String> header = new HashMap<String, String>();
		header.put("token", activity.userInfo.getToken());
		header.put("username", activity.userInfo.getUserName());
		header.put("logintype", "1");
		try {
			String result = HttpClient.requestText(activity.getText(R.string.hxurl) + "user/updatereginfo", activity.paramMap, header, "PUT",
					"utf-8");
			activity.paramMap = ExamJsonParser.fillUserInfo(activity.paramMap, result);
			activity.userInfo.setToken(activity.paramMap.get("token"));
			// When remember is on, the saved token gets the new token of this update.
			if (activity.prefs.getBoolean("isremeber", false)) 
				activity.prefs.edit().putString("token", activity.userInfo.getToken()).commit();
			// temppw gets the new token whether or not remember is on.
			activity.prefs.edit().putString("temppw", activity.paramMap.get("token")).commit();
			activity.handler.sendEmptyMessage(9);
		} catch (Exception e) {
			e.printStackTrace();
			if ("601".equals(e.getMessage()))
				activity.handler.sendEmptyMessage(3);
			else
				activity.handler.sendEmptyMessage(5);
		}
	}
}
