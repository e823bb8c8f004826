/*
 * Publishes a new daily guess from the BangBangPub screen and reports the result to pub.handler.
 * The login is checked first. The form is the URL-encoded text, the picture file names and the
 * grade id, and headers are taken from pub.userInfo. The POST reply's parsed flag gives 1 for true
 * and 3 for false; a login or parse failure gives 6. A request failure gives 2 for a "401"
 * message, 100 for another message and 4 when the message is null.
 */
package com.belvimex.hxticool;

import android.util.Log;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class DailyGuessPostTask implements Runnable {

	String response;
	final BangBangPub pub;

	DailyGuessPostTask(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	public void run() {
		try {
			// A failed login check sends 6 and returns before any request.
			BangBangPub.checkLogin(pub);
		} catch (Exception e) {
			pub.handler.sendEmptyMessage(6);
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		// The token and username come from pub.userInfo, while the user parameter below comes from
		// AppConfig.currentUser.
		headers.put("token", pub.userInfo.getToken());
		headers.put("username", pub.userInfo.getUsername());
		headers.put("logintype", "1");

		HashMap<String, String> params = new HashMap<String, String>();
		String content = pub.contentEdit.getText().toString();

		StringBuffer pics = new StringBuffer();
		// Each path keeps only its text after the last slash, and null entries are skipped;
		// "/a/x.jpg" gives "x.jpg,".
		for (int i = 0; i < pub.savedPaths.length; i++) {
			try {
				String fileName = pub.savedPaths[i].substring(
						pub.savedPaths[i].lastIndexOf("/") + 1,
						pub.savedPaths[i].length());
				pics.append(fileName + ",");
			} catch (NullPointerException e) {
			}
		}
		/* 构建上传的参数 */
		params.put("action", "add_daily_guess");
		params.put("user", AppConfig.currentUser.getUser());
		params.put("c_content", URLEncoder.encode(content));
		// The trailing comma is removed, so one picture gives "x.jpg"; with none the parameter is
		// null.
		String se = (pics.length() == 0 ? null : pics.toString().substring(0,
				pics.length() - 1));
		params.put("pic_content", se);
		params.put("grade_id", pub.getString(R.string.gradeid));
		try {
			response = HttpClient.sendRequest(
					pub.getText(R.string.hxurl) + "user_question/0,10",
					params, headers, "POST", "utf-8");
			Log.i("tag", "-发布每日一猜的st看呀--------" + response);
			Boolean result = false;
			try {
				result = ExamJsonParser.parseFlagStatus(response);

				// Only a true flag sends 1 and returns; otherwise 3 is sent.
				if (!result.equals("false") && result) {
					pub.handler.sendEmptyMessage(1);
					return;
				}
				pub.handler.sendEmptyMessage(3);
			} catch (Exception e) {
				pub.handler.sendEmptyMessage(6);
				e.printStackTrace();
			}
		} catch (Exception e) {

			// A null message is the one case reported as 4 rather than 100.
			if (e.getMessage() != null) {
				if (e.getMessage().equals("401")) {
					pub.handler.sendEmptyMessage(2);
				} else {
					pub.handler.sendEmptyMessage(100);
				}

			} else {
				pub.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
	}
}
