/*
 * Posts a comment for the question pub.targetId from the BangBangPub screen and reports the
 * outcome to pub.handler as a message code. run() checks the login first. It then builds auth
 * headers from AppConfig.currentUser and form parameters from the typed text and the picture file
 * names, and sends them as a POST. A true parsed flag sends 1 and a false one 3; a login or parse
 * failure sends 6, a "401" error message 2, and any other failure 100.
 */
package com.belvimex.hxticool;

import android.util.Log;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class CommentPostTask implements Runnable {

	String response;
	final BangBangPub pub;

	CommentPostTask(BangBangPub bangBangPub) {
		pub = bangBangPub;
	}

	public void run() {
		try {
			// Any exception from the login check sends 6 and ends the task, so no request goes out
			// without it.
			BangBangPub.checkLogin(pub);
		} catch (Exception e) {
			pub.handler.sendEmptyMessage(6);
			return;
		}

		// The three headers carry the current user's token and username with a fixed logintype of
		// 1.
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", AppConfig.currentUser.getToken());
		headers.put("username", AppConfig.currentUser.getUsername());
		headers.put("logintype", "1");
		HashMap<String, String> params = new HashMap<String, String>();
		String content = pub.contentEdit.getText().toString();

		// Only the part after the last slash is kept, and a null entry throws NullPointerException
		// and is skipped; {"/sd/a.jpg", null, "/sd/b.png"} builds "a.jpg,b.png,".
		StringBuffer pics = new StringBuffer();
		for (int i = 0; i < pub.savedPaths.length; i++) {
			try {
				String fileName = pub.savedPaths[i].substring(
						pub.savedPaths[i].lastIndexOf("/") + 1,
						pub.savedPaths[i].length());
				pics.append(fileName + ",");
			} catch (NullPointerException e) {
			}
		}
		// The trailing comma is cut, so the example gives "a.jpg,b.png"; with no usable paths the
		// parameter is null.
		String se = (pics.length() == 0 ? null : pics.toString().substring(0,
				pics.length() - 1));
		params.put("pic_content", se);
		params.put("action", "add_comment");
		params.put("user", AppConfig.currentUser.getUser());
		params.put("question_id", pub.targetId);
		// The text is URL-encoded here with the platform default charset.
		params.put("p_content", URLEncoder.encode(content));
		params.put("grade_id", pub.getString(R.string.gradeid));

		Log.i("tag", "进去的id是什么样的---发布的啊-" + pub.targetId + "分割"
				+ pub.contentEdit.getText().toString());
		try {
			response = HttpClient.sendRequest(
					pub.getText(R.string.hxurl) + "user_question/0,10",
					params, headers, "POST", "utf-8");
			Log.i("tag", "-发布评论的st看呀--------" + response);

			Boolean result = false;
			try {
				result = ExamJsonParser.parseFlagStatus(response);

				// Only a true flag sends 1 and returns; a false flag falls through to 3.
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
			// A null message counts as a general failure, the same as any message other than
			// "401".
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
