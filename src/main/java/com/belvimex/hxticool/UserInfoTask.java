/*
 * Finishes a Weibo login on a worker thread: it logs the device information under the Weibo uid,
 * then requests the user profile with the Weibo access token. The parsed profile map is posted to
 * the login handler as message 8. A failure whose message is "401" becomes message 4, and any
 * other failure, timeouts included, becomes message 5.
 */
package com.belvimex.hxticool;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpHelper;
import com.belvimex.hxticool.tools.Logger;

final class UserInfoTask implements Runnable {

	public UserInfoTask(LoginSelectActivity activity, String suffix) {
		this.activity = activity;
		this.suffix = suffix;
	}
	
	@Override
	public final void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// WeiboLoginListener sets weiboUid and the model's access token before message 7 starts
		// this task.
		paramMap.put("uid", activity.weiboUid);
		paramMap.put("logintype", "3");
		paramMap.put("accesstoken", activity.model.getAccessToken());
		
		try {
			Map<String, String> logParams = CacheCleaner.getDeviceInfo(activity.getApplication());
	    	logParams.put("username", activity.weiboUid + suffix);
	    	logParams.put("func", "SysInfo_HardInfo");
	    	logParams.put("program", "ticoo_gk");
			String versionName = activity.getApplication().getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			Logger.debug("LoginSelectActivity", "visionName:" + versionName);
			logParams.put("vision", versionName);
			HttpHelper.sendData(activity.getString(R.string.url) + "/SysInfo_HardInfo/", logParams);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug("LoginSelectActivity", "send local info error");
		}
		Map<String, String> valueMap = new HashMap<String, String>();
		valueMap.put("grade_id", activity.getString(R.string.gradeid));
		try {
			String result = HttpHelper.request(activity.getText(R.string.hxurl) + "user", valueMap, paramMap, "GET", "utf-8");
			Map<String, String> userInfo = ExamJsonParser.parseUserProfile(result);
			// The map travels as msg.obj, where LoginHandler reads token, nick, username, user_id,
			// vip and days from it.
			Message msg = new Message();
			msg.obj = userInfo;
			msg.what = 8;
			activity.loginHandler.sendMessage(msg);
		} catch (Exception e) {
			if ("401".equals(e.getMessage())) {
				activity.loginHandler.sendEmptyMessage(4);
			} else {
				activity.loginHandler.sendEmptyMessage(5);
			}
		}
	}
	
	String suffix;
	final LoginSelectActivity activity;
}
