/*
 * Uploads the locally recorded exercise answers in one batch PUT on a worker thread. The records
 * are read from the activity's question cache, encoded with StringEncoder, and sent together with
 * the current token and username. They are deleted from the cache only after the request returns.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpHelper;
import com.belvimex.hxticool.tools.StringEncoder;

import java.util.HashMap;
import java.util.Map;

final class UploadAnswersTask implements Runnable {
	
	private UploadAnswersTask(LaucherActivity activity) {
		this.activity = activity;
	}

	UploadAnswersTask(LaucherActivity activity, byte unused) {
		this(activity);
	}
	
	public final void run() {
		try {
			String bodyJson = activity.questionCache.readUpdateRecords();
			// The cache signals that no records are pending with the string "-1", and in that case
			// nothing is sent.
			if (!("-1".equals(bodyJson))) {
				Map<String, String> valueMap = new HashMap<String, String>();
				valueMap.put("token", activity.model.getToken());
				valueMap.put("username", activity.model.getUsername());
				valueMap.put("logintype", "1");
				
				Map<String, String> paramsMap = new HashMap<String, String>();
				String encodeString = StringEncoder.encode(bodyJson);
				paramsMap.put("upload_exercise_answers", encodeString);
				// The _method field repeats the verb in the form data as well as in the request
				// method argument.
				paramsMap.put("_method", "PUT");
				
				String result = HttpHelper.request(activity.getText(R.string.hxurl) + "ticool/user_history/bat", paramsMap, valueMap, "PUT", "utf-8");
				System.out.println(result);
				activity.questionCache.deleteUpdateRecords();
			}
		} catch (Exception e) {
			// Any failure, including one in deleteUpdateRecords, is only printed. The records stay
			// cached when the request fails, and no message reaches the handler.
			e.printStackTrace();
		}
	}

	final LaucherActivity activity;
}
