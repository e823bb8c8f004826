/*
 * Receives the outcome codes posted by the login workers and dialog buttons and acts on them on
 * the handler's thread. Every message first dismisses the progress indicator; code 7 then shows it
 * again while the Weibo profile is fetched. Success codes 0 and 8 save the login state, open the
 * main screen, start the notification service and close the login activity. The remaining codes
 * show toasts or re-enter the login flow.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.Map;

final class LoginHandler extends Handler {
	
	LoginHandler(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dismissProgress();
        switch (msg.what) {
        case 0:
        	IntentHelper.startMainActivity(activity);
        	activity.saveLoginState();
        	IntentHelper.startNotificationService(activity);
        	activity.finish();
        	break;
        // Codes 1, 2 and 3 report an empty email, an empty password and a malformed email address.
        case 1:
        	IntentHelper.showToast(LoginSelectActivity.appContext, "邮箱不能为空");
        	break;
        case 2:
        	IntentHelper.showToast(LoginSelectActivity.appContext, "密码不能为空");
        	break;
        case 3:
        	IntentHelper.showToast(LoginSelectActivity.appContext, "邮箱格式不正确");
        	break;
        case 4:
        	// Shows the pending error text once, clears the password field, and resets the text to
        	// the default wrong-account-or-password message, so a custom message set before
        	// message 4 appears only for that failure.
        	IntentHelper.showToast(LoginSelectActivity.appContext, activity.errorMessage);
        	activity.passwordInput.setText("");
        	activity.errorMessage = "账号或密码错误";
        	break;
        case 5:
        	IntentHelper.showToast(LoginSelectActivity.appContext, "连接网络出错");
        	break;
        case 7:
        	activity.showProgress();
        	// Sent by WeiboLoginListener after authorization; the suffix is appended to the Weibo
        	// uid to form the username logged with the device info.
        	new Thread(new UserInfoTask(activity, "@sinaweibo.hx")).start();
        	break;
        case 8:
        	if (LoginSelectActivity.isLoginValid()) {
        		// msg.obj holds the string map that UserInfoTask built from the user profile
        		// response.
        		Map<String, String> userInfo = (Map<String, String>)msg.obj;
        		activity.saveWeiboInfo(userInfo.get("token"), userInfo.get("nick"), userInfo.get("username"), userInfo.get("user_id"));
        		// Only the exact string "1" grants VIP; days is stored only in that case, so
        		// otherwise the model keeps its earlier days value.
        		if ("1".equals(userInfo.get("vip"))) {
        			activity.model.setVip(true);
                    activity.model.setVipDays(userInfo.get("days"));
        		} else {
        			activity.model.setVip(false);
        		}
        		activity.model.setToken(userInfo.get("token"));
        		activity.model.setUsername(userInfo.get("username"));
        		activity.model.setNickname(userInfo.get("nick"));
        		activity.model.setUserId(userInfo.get("user_id"));
        		AppConfig.currentUser = activity.model;
        		activity.saveLoginState();
        		IntentHelper.startMainActivity(activity);
        		IntentHelper.startNotificationService(activity);
        		activity.finish();
        	} else {
        		IntentHelper.showToast(LoginSelectActivity.appContext, "微博授权失败");
        	}
        	break;
        case 10:
        	IntentHelper.showToast(LoginSelectActivity.appContext, "连接网络超时！");
        	break;
        case 55:
        	activity.startLogin();
        	break;
        case 56:
        	activity.cancelTip();
        	break;
		default:
			break;
		}
    }
	
	final LoginSelectActivity activity;

}
