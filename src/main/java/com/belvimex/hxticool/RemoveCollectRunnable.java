/*
 * Asks the user_question endpoint to remove every collected question of the current user for this
 * grade. The parsed status flag becomes handler message 94 on success or 96 on failure.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除全部收藏的任务
 */
final class RemoveCollectRunnable implements Runnable {

	/**
	 * Holds the last raw response. It keeps its earlier value when a request fails, so the parse
	 * step below still reads whatever is stored.
	 */
	String response;

	final BangBangCollectActivity activity;

	RemoveCollectRunnable(BangBangCollectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {

		final Map header = new HashMap();
		final Map param = new HashMap();
		param.put("action", "remove_collect");
		param.put("user_id", AppConfig.user.getUserId());
		// "all" as q_id asks for removal of every collected question rather than a single one.
		param.put("q_id", "all");
		param.put("grade_id", activity.getString(R.string.gradeid));
		try {
			response = HttpClient.requestChecked(activity.getText(R.string.hxurl)
					+ "user_question/0,10", param, header, "POST",
					"utf-8");
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(96);
			e.printStackTrace();
		}

		try {
			// Flag true sends 94, and false or any parse exception sends 96.
			Boolean flag = ExamJsonParser.parseFlagStatus(response);
			if (flag.equals("false")) {
				activity.handler.sendEmptyMessage(96);
			} else {
				if (flag) {
					activity.handler.sendEmptyMessage(94);
				} else {
					activity.handler.sendEmptyMessage(96);
				}
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(96);
			e.printStackTrace();
		}

	}

}
