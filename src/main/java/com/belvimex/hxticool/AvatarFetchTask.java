/*
 * Fetches the logged-in user's avatar path from the avatar endpoint, using the session's token and
 * username as headers. On a non-null response it reads the list field into the activity's
 * photoPath and posts message 3 to uploadHandler so the UI thread can show the image; failures are
 * only printed.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AvatarFetchTask implements Runnable {
	final MoreActivity activity;
	
	AvatarFetchTask(MoreActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Raw server reply, kept on the instance after run returns.
	 */
	String response;

	public final void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("token", AppConfig.session.getToken());
		headers.put("username", AppConfig.session.getUsername());
		headers.put("logintype", "1");
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", "download");
		params.put("user_id", AppConfig.session.getUserId());
		try {
			response = HttpClient.request(activity.getText(R.string.hxurl)
					+ "avatar", params, headers, "GET", "utf-8");
			if (response != null) {
				JSONObject json = new JSONObject(response);
				activity.photoPath = json.getString("list");
				activity.uploadHandler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
