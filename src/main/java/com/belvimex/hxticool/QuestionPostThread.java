/*
 * Posts a new question for the BangBangPub screen that owns the SubmitClickListener, running as
 * its own thread. After the login check, it sends auth headers from pub.userInfo and a form of the
 * URL-encoded text, the picture file names, the user and the grade id. The reply is kept in
 * pub.lastPath, a field shared with the activity, and parsed for a flag. The result goes to
 * pub.handler as 1 for true, 3 for false, and 6 for a login or parse failure. A request error
 * gives 2 for a "401" message and 100 otherwise.
 */
package com.belvimex.hxticool;

import android.util.Log;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class QuestionPostThread extends Thread {

	final SubmitClickListener owner;

	QuestionPostThread(SubmitClickListener submitClickListener) {
		owner = submitClickListener;
	}

	@Override
	public void run() {

		try {
			// All screen state is reached through owner.pub; a login check failure sends 6 and
			// stops the thread.
			BangBangPub.checkLogin(owner.pub);
		} catch (Exception e) {
			owner.pub.handler.sendEmptyMessage(6);
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		// The token and username headers come from pub.userInfo, while the user parameter comes
		// from AppConfig.currentUser.
		headers.put("token", owner.pub.userInfo.getToken());
		headers.put("username", owner.pub.userInfo.getUsername());
		headers.put("logintype", "1");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "add_question");
		params.put("grade_id", owner.pub.getString(R.string.gradeid));
		Log.i("tag", "-------------------------------------------------------------------------");
		String content = owner.pub.contentEdit.getText().toString();

		// keep only the file names of the chosen pictures
		StringBuffer pics = new StringBuffer();
		for (int i = 0; i < owner.pub.savedPaths.length; i++) {
			try {
				// A null path throws NullPointerException and is skipped; "/d/q.jpg" adds
				// "q.jpg,".
				String s = owner.pub.savedPaths[i].substring(
						owner.pub.savedPaths[i].lastIndexOf("/") + 1,
						owner.pub.savedPaths[i].length());
				pics.append(s + ",");
			} catch (NullPointerException e) {
			}
		}

		Log.i("tag", "------------------------2--------------------------------------------------");
		// The trailing comma is cut, so "q.jpg," becomes "q.jpg"; an empty buffer yields null.
		String value = (pics.length() == 0 ? null : pics.toString().substring(
				0, pics.length() - 1));
		params.put("pic_content", value);
		params.put("user", AppConfig.currentUser.getUser());
		params.put("p_content", URLEncoder.encode(content));

		try {
			// The raw reply is stored in pub.lastPath before parsing, so it stays set even if
			// parsing fails.
			owner.pub.lastPath = HttpClient.sendRequest(owner.pub.getText(R.string.hxurl) + "user_question/0,10", params, headers, "POST", "utf-8");
			Log.i("tag", "-st看--------" + owner.pub.lastPath);
			Boolean result = false;
			try {
				result = ExamJsonParser.parseFlagStatus(owner.pub.lastPath);
				// Only a true flag sends 1 and returns; a false flag sends 3.
				if (!result.equals("false") && result) {
					owner.pub.handler.sendEmptyMessage(1);
					return;
				}
				owner.pub.handler.sendEmptyMessage(3);
			} catch (Exception e) {
				owner.pub.handler.sendEmptyMessage(6);
				e.printStackTrace();
			}
		} catch (Exception e) {
			// The error message decides the code: exactly "401" gives 2, and null or any other
			// text gives 100.
			if (e.getMessage() != null) {
				if (e.getMessage().equals("401")) {
					owner.pub.handler.sendEmptyMessage(2);
				} else {
					owner.pub.handler.sendEmptyMessage(100);
				}

			} else {
				owner.pub.handler.sendEmptyMessage(100);

			}
			e.printStackTrace();
		}
	}
}
