/*
 * Confirms the feedback dialog. Non-empty trimmed text closes the dialog, shows progress and hands
 * the text to FeedbackSubmitThread2 for upload, while empty text only shows a toast.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 反馈窗口确定点击事件
 *
 */
final class AdviceOkListener implements View.OnClickListener {
    final CheckItemActivity activity;

    AdviceOkListener(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 获取反馈信息
        String content = activity.adviceInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and the dialog
        // stays open for another try.
        if (!TextUtils.isEmpty(content)) {
            activity.adviceDialog.dismiss();
            activity.showProgress();
            new FeedbackSubmitThread2(this, content).start();
        } else {
            IntentHelper.showToast(CheckItemActivity.appContext, "不能为空");
        }
    }
}
