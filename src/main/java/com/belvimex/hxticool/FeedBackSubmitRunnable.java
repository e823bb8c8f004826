/*
 * Sends the feedback text to the server with the user's login token. Posts message 1 when the
 * request returns, or message 2 when it throws.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FeedBackSubmitRunnable implements Runnable {
	final FeedBackActivity activity;

	FeedBackSubmitRunnable(final FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map loginParam = new HashMap();
		loginParam.put("logintype", "1");
		loginParam.put("username", activity.account.getUsername());
		loginParam.put("token", activity.account.getToken());

		Map params = new HashMap();
		params.put("content", activity.feedbackText.getText().toString());
		params.put("_method", "PUT");
		try {
			String url = activity.getText(R.string.hxurl) + "ticool/feedback";
			// The reply body is not inspected, so any request that completes without an exception
			// is reported as success.
			HttpClient.request(url, params, loginParam, "PUT", "utf-8");
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
