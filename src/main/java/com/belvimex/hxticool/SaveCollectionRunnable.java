/*
 * Adds or moves HomeworkDetailActivity's current question into a collection book through
 * exercise_post. On success it updates key lists and counters in HxApplication and sends message
 * 4. Server status errors and other failures become messages 11, 12 or 6 on the activity's
 * handler.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class SaveCollectionRunnable implements Runnable {
	final HomeworkDetailActivity activity;
	/**
	 * Book code sent as bookcode. The move confirm listeners pass 1 or 2, and the value also
	 * selects the bookkeeping branch after success.
	 */
	private int type;
	/**
	 * Sent unchanged as the force parameter; the move confirm listeners always pass 2.
	 */
	private int force;

	public SaveCollectionRunnable(HomeworkDetailActivity homeworkdetailactivity, int type, int force) {
		activity = homeworkdetailactivity;
		this.type = type;
		this.force = force;
	}

	@Override
	public final void run() {
		Map header = new HashMap();
		header.put("token",
				activity.user.getToken());
		header.put("username",
				activity.user.getUsername());
		header.put("logintype", "1");
		Map param = new HashMap();
		param.put("action", "saveCollection");
		// dbtype is fixed at "1" whatever the question's source.
		param.put("dbtype", "1");
		param.put("grade", activity.getString(R.string.gradeid));
		param.put("ti_id",
				(new StringBuilder(String.valueOf(activity.question.getKey()))).toString());
		param.put("bookcode", (new StringBuilder(String.valueOf(type))).toString());
		// The question footer is sent as subjectid.
		param.put("subjectid",
				(new StringBuilder(String.valueOf(activity.question.getFooter()))).toString());
		param.put("force", (new StringBuilder(String.valueOf(force))).toString());
		param.put("section_id", activity.getString(R.string.program_id));
		try {
			String response = HttpClient.requestChecked(activity
					.getText(R.string.hxurl)
					+ "exercise_post", param, header, "POST", "utf-8");
			Logger.debug("tt", (new StringBuilder("addBook:")).append(response)
							.toString());
			// Example: type 1 calls denyKey with the question key and adds one to errorCount. Any
			// other type calls allowKey and adds one to retryCount.
			if (type == 1) {
				((HxApplication) activity.getApplication())
						.denyKey((new StringBuilder(String.valueOf(activity.question
								.getKey()))).toString());
				((HxApplication) activity.getApplication()).errorCount++;
			} else {
				((HxApplication) activity.getApplication())
						.allowKey((new StringBuilder(String.valueOf(activity.question
								.getKey()))).toString());
				((HxApplication) activity.getApplication()).retryCount++;
			}
			activity.handler.sendEmptyMessage(4);
		} catch (AppException appexception) {
			// Status 202 or 403 sends message 11 or 12 with the book type, so the handler knows
			// which book is meant; 401 and any other status send 6.
			String status = appexception.getMessage();
			// A null or empty status sends no message at all.
			if (status != null && !status.equals("")) {
				if (status.equals("202")) {
					Message message1 = new Message();
					message1.what = 11;
					message1.obj = Integer.valueOf(type);
					activity.handler.sendMessage(message1);
				} else if (status.equals("403")) {
					Message message = new Message();
					message.what = 12;
					message.obj = Integer.valueOf(type);
					activity.handler.sendMessage(message);
				} else {
					activity.handler.sendEmptyMessage(6);
				}
			}
		} catch (Exception exception) {
			// Failures that are not AppException, such as network or parsing errors, always end as
			// message 6.
			exception.printStackTrace();
			activity.handler.sendEmptyMessage(6);
		}
	}
}
