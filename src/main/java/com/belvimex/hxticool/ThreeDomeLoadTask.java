/*
 * Fetches the test record list with a GET to test/list/all for list_type 3 and the app's grade,
 * then parses it into activity.items. It sends 1 when the list has entries, and 0 when it is empty
 * or anything throws.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class ThreeDomeLoadTask implements Runnable {
	ThreeDomeLoadTask(ThreeDomeActivity threeDomeActivity) {
		super();
		this.activity = threeDomeActivity;
	}

	public final void run() {
		Map headMap = new HashMap();
		// When isLoading is true, the credentials come from the prefs keys email and token, each
		// "-1" if absent; otherwise they come from the account object.
		if (activity.isLoading) {
			headMap.put("username",activity.prefs.getString("email", "-1"));
			headMap.put("token", activity.prefs.getString("token", "-1"));
		} else {
			headMap.put("token",activity.account.getToken());
			headMap.put("username",activity.account.getUsername());
		}
		headMap.put("logintype", "1");
		
		Map paramMap = new HashMap(); 
		paramMap.put("list_type", "3");
		paramMap.put("grade", ThreeDomeActivity.context.getString(R.string.gradeid));
		
		try {
			String str = HttpClient.sendRequest(activity.getText(R.string.hxurl)
					+ "test/list/all", paramMap, headMap, "GET", "utf-8");
			activity.items = ExamJsonParser.parseTestRecords(str);
			if (activity.items.size() == 0)
				activity.handler.sendEmptyMessage(0);
			else
				activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(0);
			e.printStackTrace();
		}
	}

	final ThreeDomeActivity activity;
}
