/*
 * Checks the feedback typed into the GoodbadActivity dialog. If the text is not blank, it closes
 * the dialog, shows progress and passes the text to GoodbadFeedbackThread for upload.
 */
package com.belvimex.hxticool;

import android.text.TextUtils;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class GoodbadFeedbackClickListener implements View.OnClickListener {
	final GoodbadActivity activity;

	GoodbadFeedbackClickListener(GoodbadActivity goodbadactivity) {
		activity = goodbadactivity;
	}

	@Override
	public final void onClick(View view) {
		String content = activity.feedbackEdit.getText().toString().trim();
		// The text is trimmed first, so input of only spaces counts as empty. That case only shows
		// a toast, and the dialog stays open for editing.
		if ((!TextUtils.isEmpty(content))) {
			activity.feedbackDialog.dismiss();
			activity.showProgress();
			(new GoodbadFeedbackThread(this, content)).start();
		} else {
			IntentHelper.showToast(GoodbadActivity.context, "不能为空");
		}
	}
}
