/*
 * Validates the password-change form. When it passes, it shows loading and starts ResetPwTask on a
 * new thread with the new password.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

//重置密码事件
final class ResetPwClickListener implements View.OnClickListener {
    final ResetPwActivity activity;
    
    ResetPwClickListener(ResetPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The old password and the nickname are kept on the activity; the nickname is never
        // checked for emptiness.
        activity.tempText = activity.oldPwField.getText().toString();
        String newPw = activity.newPwField.getText().toString();
        String repeatNewPw = activity.confirmPwField.getText().toString();
        activity.tempValue = activity.nickField.getText().toString();
        // Any empty password field stops here with a toast, before the new and repeated passwords
        // are compared.
        if (TextUtils.isEmpty(activity.tempText) || TextUtils.isEmpty(newPw) || TextUtils.isEmpty(repeatNewPw)) {
            IntentHelper.showToast(ResetPwActivity.context, "\u6240\u9700\u4fe1\u606f\u4e0d\u80fd\u4e3a\u7a7a...");
            return;
        }
        if (newPw.equals(repeatNewPw)) {
            activity.showLoading();
            new Thread(new ResetPwTask(activity, newPw)).start();
            return;
        } else {
            IntentHelper.showToast(ResetPwActivity.context, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u76f8\u540c");
            return;
        }
    }

}
