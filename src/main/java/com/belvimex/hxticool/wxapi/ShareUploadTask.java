/*
 * Posts one share record to the server on a worker thread, by POST in UTF-8 to the "pay/shareapp"
 * path under the hxurl string resource. The user name and token go in one map with login type "1",
 * and the version string goes in the other with type "2". Any failure is printed and dropped, with
 * no retry.
 */
package com.belvimex.hxticool.wxapi;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;

final class ShareUploadTask implements Runnable {

	final WXEntryActivity activity;
	
	ShareUploadTask(WXEntryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("username", activity.userInfo.getUsername());
		parameters.put("logintype", "1");
		parameters.put("token", activity.userInfo.getToken());
		HashMap<String, String> datas = new HashMap<String, String>();
		datas.put("share_content", activity.appVersion);
		datas.put("type", "2");
		try {
			HttpClient.sendRequest(activity.getText(R.string.hxurl)
					+ "pay/shareapp", datas, parameters, "POST",
					"utf-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
}
