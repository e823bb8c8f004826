/*
 * Positive button of the prompt from HomeworkEndPromptAltRunnable. Confirming finishes the
 * HomeworkDetailActivity reached through that runnable.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class HomeworkEndPromptConfirmListener implements DialogInterface.OnClickListener {
	final HomeworkEndPromptAltRunnable parent;

	HomeworkEndPromptConfirmListener(HomeworkEndPromptAltRunnable homeworkendpromptaltrunnable) {
		parent = homeworkendpromptaltrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.finish();
	}
}
