/*
 * Positive button of the end prompt built by HomeworkEndPromptRunnable. Confirming finishes the
 * HomeworkDetailActivity that the runnable holds.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class HomeworkEndConfirmListener implements DialogInterface.OnClickListener {
	final HomeworkEndPromptRunnable parent;

	HomeworkEndConfirmListener(HomeworkEndPromptRunnable homeworkendpromptrunnable) {
		parent = homeworkendpromptrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}
