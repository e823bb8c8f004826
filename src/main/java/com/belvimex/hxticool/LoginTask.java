/*
 * Performs a username login on a worker thread and reports failures to the login handler. It
 * chooses between two kinds of login. A password login sends a SHA-256 hash of the password and
 * first posts device information. A token login reuses the token saved in preferences. The user
 * endpoint's response is parsed into the activity's model and passed to saveLoginInfo.
 */
package com.belvimex.hxticool;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpHelper;
import com.belvimex.hxticool.tools.Logger;

final class LoginTask implements Runnable {
	
	LoginTask(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		String userName = activity.usernameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("username", userName);
		if (password.equals("") || password.equals("-1111122222")) {
			// No password entered, or the placeholder of a remembered account: log in again with
			// the saved token
			paramMap.put("logintype", "1");
			// When no token was saved, the literal "-1" is sent in its place.
			paramMap.put("token", activity.prefs.getString("token", "-1"));
		} else {
			paramMap.put("password", CacheCleaner.sha256(password));
	    	paramMap.put("logintype", "2");
	    	// Device details are posted to the SysInfo_HardInfo endpoint; any failure there is
	    	// only logged, so it never stops the login below.
	    	Map<String, String> logParams = CacheCleaner.getDeviceInfo(activity.getApplication());
	    	logParams.put("username", userName);
	    	logParams.put("func", "SysInfo_HardInfo");
	    	logParams.put("program", "ticoo_gk");
	    	try {
	    		String versionName = activity.getApplication().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
	    		logParams.put("vision", versionName);
				HttpHelper.sendData(activity.getString(R.string.url) + "/SysInfo_HardInfo/", logParams);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug("LoginSelectActivity", "send local info error");
			}
		}
		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("grade_id", activity.getString(R.string.gradeid));
		try {
			// The user request runs for both login kinds and carries grade_id from resources
			// alongside the credential map.
			Map<String, String> userMap = ExamJsonParser.parseUserInfo(HttpHelper.request(activity.getText(R.string.hxurl) + "user", valueMap, paramMap, "GET", "utf-8"));
			String token = userMap.get("token");
			activity.model.setNickname(userMap.get("tiku_nick"));
			// VIP is granted only for the exact string "1", and the days value is stored only
			// then.
			if ("1".equals(userMap.get("vip"))) {
				activity.model.setVip(true);
				activity.model.setVipDays(userMap.get("days"));
			} else {
				activity.model.setVip(false);
			}
			activity.saveLoginInfo(token, userName, userMap.get("user_id"), password);
		} catch (SocketTimeoutException sex) {
			sex.printStackTrace();
			activity.loginHandler.sendEmptyMessage(10);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// An exception whose message is "401" becomes message 4, which shows the error text;
			// every other failure becomes message 5, the generic network error.
			if ("401".equals(ex.getMessage())) {
				activity.loginHandler.sendEmptyMessage(4);
			} else {
				activity.loginHandler.sendEmptyMessage(5);
			}
		}
	}
	
	final LoginSelectActivity activity;

}
