/*
 * Checks the feedback typed into the HomeworkDetailActivity dialog. If it is not blank, it closes
 * the dialog, shows progress and starts HomeworkFeedbackThread with the text.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class HomeworkFeedbackClickListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;

	HomeworkFeedbackClickListener(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.feedbackEdit.getText().toString().trim();
		// Trimming makes whitespace-only input count as empty. That case only shows a short toast
		// and keeps the dialog open.
		if ((!TextUtils.isEmpty(content))) {
			activity.feedbackDialog.dismiss();
			activity.showProgress();
			(new HomeworkFeedbackThread(this, content)).start();
		} else {
			Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
