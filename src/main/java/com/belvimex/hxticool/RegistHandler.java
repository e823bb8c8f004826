/*
 * Turns result codes from the registration and profile-update tasks into UI actions on
 * RegistActivity, on the thread that owns this handler. Every message first hides the loading
 * indicator, and most codes then only show a toast. RegistStudentTask sends 7 on success and 3 or
 * 5 on failure. UpdateRegInfoTask sends 9, 3 or 5.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.os.Handler;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 注册处理程序
 * 
 */
final class RegistHandler extends Handler {
	final RegistActivity activity;
	
	RegistHandler(RegistActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		activity.hideLoading();
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			IntentHelper.showToast(RegistActivity.context, "\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e");
			break;
		case 2:
			IntentHelper.showToast(RegistActivity.context, "\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u76f8\u540c");
			break;
		case 3:
			IntentHelper.showToast(RegistActivity.context, "\u6ce8\u518c\u5931\u8d25,\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
			break;
		case 4:
			IntentHelper.showToast(RegistActivity.context, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			break;
		case 5:
			IntentHelper.showToast(RegistActivity.context, "\u90ae\u7bb1\u5df2\u7ecf\u4f7f\u7528");
			break;
		case 6:
			IntentHelper.showToast(RegistActivity.context, "\u7f51\u7edc\u9519\u8bef");
			break;
		case 7:
			IntentHelper.showToast(RegistActivity.context, "\u6ce8\u518c\u6210\u529f...");
			// 将注册的邮箱和密码作为结果返回
			Intent i = new Intent(activity, LoginSelectActivity.class);
			// Code 7 hands the typed email and password, flagged by regist, back to the caller as
			// the result with code 88. The Intent is returned this way and is not started.
			i.putExtra("email", activity.emailField.getText().toString());
			i.putExtra("pw", activity.passwordField.getText().toString());
			i.putExtra("regist", true);
			activity.userInfo.setNickname(activity.nickname);
			activity.setResult(88, i);
			activity.finish();
			break;
		case 9:
			// 更新注册信息成功
			activity.prefs.edit().putString("tempname", activity.userInfo.getUserName()).commit();
			activity.prefs.edit().putString("temppw", activity.userInfo.getToken()).commit();
			activity.userInfo.setNickname(activity.nickname);
			IntentHelper.showToast(RegistActivity.context, "\u4fee\u6539\u6210\u529f");
			activity.finish();
			break;
		case 8:
			IntentHelper.showToast(RegistActivity.context, "\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
			break;

		}

	}
}
