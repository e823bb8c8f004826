/*
 * Checks the entered email and asks the server to send a reset link, posting a result code to the
 * activity's handler.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class ForgetpwSendRunnable implements Runnable {
	final ForgetpwActivity activity;

	ForgetpwSendRunnable(final ForgetpwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String username = activity.usernameText.getText().toString();
		// An invalid address is rejected with message 3 before any network call.
		if (!CacheCleaner.isValidEmail(username)) {
			activity.handler.sendEmptyMessage(3);
			return;
		}
		Map params = new HashMap();
		params.put("username", username);
		try {
			String url = activity.getText(R.string.hxurl) + "user" + "/getPassword";
			// The username goes in the login parameter slot, and no request parameters are sent.
			HttpClient.request(url, null, params, "GET", "utf-8");
			activity.handler.sendEmptyMessage(5);
			return;
		} catch (Exception e) {
			// An exception whose message is 401 is reported as an unknown email; any other failure
			// is reported as message 2.
			if ("401".equals(e.getMessage())) {
				activity.handler.sendEmptyMessage(4);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		}
	}
}
