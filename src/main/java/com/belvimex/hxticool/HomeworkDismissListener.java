/*
 * Closes the HomeworkDetailActivity feedback dialog when clicked, discarding the feedback without
 * sending it.
 */
package com.belvimex.hxticool;

import android.view.View;

final class HomeworkDismissListener implements View.OnClickListener {
	final HomeworkDetailActivity activity;

	HomeworkDismissListener(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.feedbackDialog.dismiss();
	}
}
