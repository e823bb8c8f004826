/*
 * Fetches the payable service list off the main thread with a GET to pay/servicelist, sending
 * username, login type "1", token and grade. The reply is stored in activity.payMessage. Back on
 * the main thread, onPostExecute sends 101 to the activity's handler when there is a reply and 100
 * when there is none.
 */
package com.belvimex.hxticool;

import android.os.AsyncTask;

import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class ServiceListTask extends AsyncTask {
	final ZhifuActivity activity;

	private ServiceListTask(ZhifuActivity zhifuActivity) {
		super();
		this.activity = zhifuActivity;
	}

	private Object fetchServiceList() {
		Map params = new HashMap();
		params.put("username", activity.user.getUsername());
		params.put("logintype", "1");
		params.put("token", activity.user.getToken());
		Map data = new HashMap();
		data.put("grade", ZhifuActivity.context.getString(R.string.gradeid));
		
		try {
			String path = ZhifuActivity.context.getText(R.string.hxurl) + "pay/servicelist";
			activity.payMessage = HttpClient.request(path, (Map) data, params,
					"GET", "utf-8");

		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.info("net", activity.payMessage);
		return activity.payMessage;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchServiceList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			activity.payMessage = (String) result;
			activity.handler.sendEmptyMessage(101);
		} else
			activity.handler.sendEmptyMessage(100);
		super.onPostExecute(result);
	}

	ServiceListTask(ZhifuActivity zhifuActivity, byte ignored) {
		this(zhifuActivity);
	}
}
