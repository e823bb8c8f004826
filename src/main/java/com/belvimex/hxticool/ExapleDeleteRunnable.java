/*
 * Removes one history record, either from the local database or through the server, and reports to
 * the activity's handler: message 8 on success, message 10 on failure or on an exception. The
 * record is identified by the url of the Chapter at the given position in the activity's question
 * list.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class ExapleDeleteRunnable implements Runnable {
	private int position;
	final ExapleActivity activity;

	public ExapleDeleteRunnable(final ExapleActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void run() {
		Map loginParam = new HashMap();
		loginParam.put("token", activity.settings.getToken());
		loginParam.put("username", activity.settings.getUsername());
		loginParam.put("logintype", "1");
		Map params = new HashMap();
		params.put("ti_id", ((Chapter) activity.questions.get(position)).getUrl());
		// The DELETE verb travels in the _method parameter, while the request itself is sent as
		// GET.
		params.put("_method", "DELETE");
		try {
			if (AppConfig.useLocalDatabase == 1) {
				activity.topicHelper.removeGoodOrBad(((Chapter) activity.questions.get(position)).getUrl());
			} else {
				synchronized (params) {
					String url = activity.getText(R.string.hxurl) + "history";
					// A reply that does not parse as true counts as failure and returns before the
					// success message is sent.
					if (!ExamJsonParser.parseFlagTrue(HttpClient.request(url, params, loginParam, "GET", "utf-8"))) {
						activity.handler.sendEmptyMessage(10);
						return;
					}
				}
			}
			activity.handler.sendEmptyMessage(8);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(10);
		}
	}
}
