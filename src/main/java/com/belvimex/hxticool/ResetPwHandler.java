/*
 * Maps ResetPwTask's results to the UI, hiding the loading indicator first for every message. Code
 * 1 shows a toast and logs the user out, 2 is the general failure, and 5 is the 401 case. Any
 * other code only hides loading.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

//重置密码处理器
final class ResetPwHandler extends Handler {
    final ResetPwActivity activity;
    
    ResetPwHandler(ResetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.hideLoading();
        switch (msg.what) {
            case 1:
                IntentHelper.showToast(ResetPwActivity.context, "\u4fee\u6539\u6210\u529f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                activity.logout();
                break;
            case 2:
                IntentHelper.showToast(ResetPwActivity.context, "\u4fee\u6539\u5931\u8d25");
                break;
            case 5:
                IntentHelper.showToast(ResetPwActivity.context, "\u539f\u59cb\u5bc6\u7801\u4e0d\u6b63\u786e");
                break;
        }
    }
}
