/*
 * Fetches the ad banner configuration on a worker thread, hands the response to the launcher
 * activity's loadBanners, and reports the outcome to its handler: message 2 on success, 7 when the
 * failure's message is "401", and 4 for any other failure. It also replaces the activity's shared
 * valueMap with a new map holding the current token and username.
 */
package com.belvimex.hxticool;

import java.util.HashMap;
import java.util.Map;

final class AdConfigTask implements Runnable {
	
	private AdConfigTask(LaucherActivity activity) {
		this.activity = activity;
	}

	AdConfigTask(LaucherActivity activity, byte unused) {
		this(activity);
	}
	
	public final void run() {
		activity.valueMap = new HashMap<String, String>();
		activity.valueMap.put("token", activity.model.getToken());
		activity.valueMap.put("username", activity.model.getUsername());
		activity.valueMap.put("logintype", "1");
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("grade_id", activity.getString(R.string.gradeid));
		try {
			String result = com.belvimex.hxticool.tools.HttpHelper.request(activity.getString(R.string.adconfig), null, null, "GET", "utf-8");
			// loadBanners runs before message 2 is sent, so the handler is notified only after the
			// banners are loaded.
			activity.loadBanners(result);
			activity.handler.sendEmptyMessage(2);
		} catch (Exception ex) {
			if ("401".equals(ex.getMessage())) {
				activity.handler.sendEmptyMessage(7);
			} else {
				activity.handler.sendEmptyMessage(4);
			}
		}
	}

	final LaucherActivity activity;
}
