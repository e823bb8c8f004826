/*
 * Saves the current question, the one at activity.index in activity.questions, with a PUT to
 * exercise_post, then updates counters on the HxApplication and reports through activity.handler.
 * The activity's account, questions and index are read when run executes, and the key is read
 * again each time it is needed. A bookCode of 1 passes the key to denyKey and raises errorCount;
 * any other code passes it to allowKey and raises retryCount. A request that does not throw sends
 * 4, and the catch block maps failures to 11, 12 or 6.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 收纳
 * / 搁置
 * 
 * **/
final class AnswerWriter implements Runnable {
	private int bookCode;
	/**
	 * Starts at 1 and is sent as the force parameter; a value of 2 also takes back one count of
	 * the opposite kind below.
	 */
	private int force;

	public AnswerWriter(TiCoolWork work, int bookCode) {
		this.activity = work;
		this.bookCode = bookCode;
		this.force = 1;
	}

	public final void run() {
		
		Map headerMap = new HashMap();
		headerMap.put("token", this.activity.account.getToken());
		headerMap.put("username", this.activity.account.getUsername());
		headerMap.put("logintype", "1");
		Map paramsMap = new HashMap();
		paramsMap.put("action", "saveCollection");
		paramsMap.put("dbtype", "1");
		paramsMap.put("grade", this.activity.getString(R.string.gradeid));
		paramsMap.put("ti_id",new StringBuilder(String.valueOf(((ContentInfo) this.activity.questions.get(this.activity.index)).getKey())).toString());
		paramsMap.put("bookcode",new StringBuilder(String.valueOf(this.bookCode)).toString());
		paramsMap.put("subjectid",new StringBuilder(String.valueOf(((ContentInfo) this.activity.questions.get(this.activity.index)).getFooter())).toString());
		paramsMap.put("force",new StringBuilder(String.valueOf(this.force)).toString());
		paramsMap.put("section_id",this.activity.getString(R.string.program_id));
		try {
			// The reply is only logged, and any call that does not throw counts as saved, so the
			// counter updates rely on HttpClient throwing for failures.
			Logger.logError("tt",
					"addBook:"
							+ HttpClient.sendRequestFixedTimeout(
									this.activity.getText(R.string.hxurl)
											+ "exercise_post", paramsMap,
									headerMap, "PUT", "utf-8"));

			// Example: bookCode 1 with force 1 calls denyKey with the key and adds one to
			// errorCount, leaving retryCount as it was.
			if (this.bookCode == 1) {
				((HxApplication) this.activity.getApplication())
						.denyKey(new StringBuilder(String
								.valueOf(((ContentInfo) this.activity.questions.get(
										this.activity.index)).getKey()))
								.toString());
				((HxApplication) this.activity.getApplication()).errorCount++;
				if (this.force == 2)
					((HxApplication) this.activity.getApplication()).retryCount--;
			} else {
				((HxApplication) this.activity.getApplication())
						.allowKey(new StringBuilder(
								String.valueOf(((ContentInfo) this.activity.questions.get(
										this.activity.index)).getKey()))
								.toString());
				((HxApplication) this.activity.getApplication()).retryCount++;
				if (force == 2)
					((HxApplication) this.activity.getApplication()).errorCount--;
			}

			this.activity.handler.sendEmptyMessage(4);

		} catch (Exception e) {
			
			// Errors are told apart by their message. "202" sends 11 and "403" sends 12, both
			// carrying bookCode. Any other message, a null or an empty one sends 6.
			String errorMsg = e.getMessage();
			if ((errorMsg != null) && (!errorMsg.equals(""))) {
				if (errorMsg.equals("202")) {
					Message message = new Message();
					message.what = 11;
					message.obj = Integer.valueOf(this.bookCode);
					this.activity.handler.sendMessage(message);
				} else {
					if (errorMsg.equals("403")) {
						Message message = new Message();
						message.what = 12;
						message.obj = Integer.valueOf(this.bookCode);
						this.activity.handler.sendMessage(message);
					} else {
						this.activity.handler.sendEmptyMessage(6);
					}
				}
			} else {
				e.printStackTrace();
				this.activity.handler.sendEmptyMessage(6);
			}
		}
	}
	/**
	 * Supplies the account, question list, index and handler that run reads.
	 */
	final TiCoolWork activity;
}
