/*
 * Posts a comment on the daily guess pub.targetId from the BangBangPub screen and reports the
 * result to pub.handler by message code. The login is checked before anything is built. Headers
 * come from AppConfig.currentUser, and the form carries the URL-encoded text, the picture file
 * names and the grade id from resources. After the POST, a true parsed flag sends 1 and a false
 * one 3; a login or parse failure sends 6, an error message of "401" sends 2, and anything else
 * sends 100.
 */
package com.belvimex.hxticool;

import android.util.Log;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class DailyGuessCommentTask implements Runnable {

	String response;
	final BangBangPub pub;

	DailyGuessCommentTask(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	public void run() {

		try {
			// If the login check throws, 6 is sent and nothing else runs.
			BangBangPub.checkLogin(pub);
		} catch (Exception e) {
			pub.handler.sendEmptyMessage(6);
			return;
		}
		Log.i("tag", "进入到发布  每日一猜的  评论中");
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", AppConfig.currentUser.getToken());
		headers.put("username", AppConfig.currentUser.getUsername());
		headers.put("logintype", "1");
		HashMap<String, String> params = new HashMap<String, String>();

		String content = pub.contentEdit.getText().toString();

		StringBuffer pics = new StringBuffer();
		// Each path is cut to the text after its last slash, and null entries are skipped through
		// the caught NullPointerException; "/x/p1.jpg" and "/x/p2.jpg" give "p1.jpg,p2.jpg,".
		for (int i = 0; i < pub.savedPaths.length; i++) {
			try {
				String fileName = pub.savedPaths[i].substring(
						pub.savedPaths[i].lastIndexOf("/") + 1,
						pub.savedPaths[i].length());
				pics.append(fileName + ",");
			} catch (NullPointerException e) {
			}
		}

		Log.i("tag", "------------------------2--------------------------------------------------");
		// Dropping the last character removes the trailing comma, giving "p1.jpg,p2.jpg"; if no
		// names were collected the value is null.
		String value = (pics.length() == 0 ? null : pics.toString().substring(
				0, pics.length() - 1));
		/* 构建上传的参数 */
		params.put("pic_content", value);
		params.put("action", "add_daily_guess_comment");
		params.put("user", AppConfig.currentUser.getUser());
		params.put("daily_guess_id", pub.targetId);
		// The comment text goes under c_content, URL-encoded with the default charset, and the
		// target under daily_guess_id.
		params.put("c_content", URLEncoder.encode(content));
		Log.i("tag", "kana ----a" + pub.targetId);

		params.put("grade_id", pub.getString(R.string.gradeid));
		try {
			// The same endpoint and page suffix serve every post type here; the action parameter
			// selects the operation.
			response = HttpClient.sendRequest(pub.getText(R.string.hxurl)
					+ "user_question/0,10", params, headers, "POST", "utf-8");
			Log.i("tag", "-进行  发布  每日一猜的评论   返回的    结果" + "   --------" + response);

			Boolean result = false;
			try {
				result = ExamJsonParser.parseFlagStatus(response);
				// A true flag reports 1 and stops; a false flag reaches 3.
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
			// Only an exception whose message is exactly "401" maps to 2; a null or any other
			// message maps to 100.
			if (e.getMessage() != null) {
				if (e.getMessage().equals("401")) {
					pub.handler.sendEmptyMessage(2);
				} else {
					pub.handler.sendEmptyMessage(100);
				}

			} else {
				pub.handler.sendEmptyMessage(100);

			}
			e.printStackTrace();
		}
	}
}
