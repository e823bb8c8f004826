/*
 * Turns password reset result codes into toasts on the UI thread. The loading indicator is
 * dismissed for every code, and only code 1 also closes the screen. Code 3 means a bad email
 * format, 4 an unknown email, 5 a sent reset link and 2 any other failure.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class ForgetpwHandler extends Handler {
	final ForgetpwActivity activity;

	ForgetpwHandler(final ForgetpwActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		activity.dismissLoading();
		switch (message.what) {
		case 1:
			IntentHelper.showToast(ForgetpwActivity.context, "重置密码的连接已经发送到你的邮箱请注意查收");
			activity.finish();
			break;
		case 2:
			IntentHelper.showToast(ForgetpwActivity.context, "重置密码失败");
			break;
		case 3:
			IntentHelper.showToast(ForgetpwActivity.context, "邮箱格式不正确");
			break;
		case 4:
			IntentHelper.showToast(ForgetpwActivity.context, "邮箱不存在");
			break;
		case 5:
			IntentHelper.showToast(ForgetpwActivity.context, "发送成功，请去邮箱查看重置");
			break;
		}
	}
}
