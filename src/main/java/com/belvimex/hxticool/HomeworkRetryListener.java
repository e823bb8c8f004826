/*
 * Dialog button handler that only hides the HomeworkDetailActivity progress indicator; nothing is
 * requested again here.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class HomeworkRetryListener implements DialogInterface.OnClickListener {
	final HomeworkDetailActivity activity;

	HomeworkRetryListener(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.hideProgress();
	}
}
