/*
 * Checks the feedback text. When the text has content, it closes the dialog, shows progress and
 * hands the text to a background submit thread.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class FeedbackClickListener implements View.OnClickListener {
    final TicoolActivity activity;

    FeedbackClickListener(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void onClick(View view) {
        // Trimming means input made only of spaces counts as empty.
        String trim = this.activity.feedbackInput.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            this.activity.feedbackDialog.dismiss();
            this.activity.showProgress();
            new FeedbackSubmitThread(this, trim).start();
            return;
        }
        // Empty input keeps the dialog open and only shows a toast saying the field cannot be
        // empty.
        IntentHelper.showToast(TicoolActivity.appContext, "不能为空");
    }
}
