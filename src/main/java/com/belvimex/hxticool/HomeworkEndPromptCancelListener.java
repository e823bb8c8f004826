/*
 * Negative button of the prompt from HomeworkEndPromptAltRunnable. Its empty body leaves the
 * dialog to close and the activity running.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class HomeworkEndPromptCancelListener implements DialogInterface.OnClickListener {
	final HomeworkEndPromptAltRunnable parent;

	HomeworkEndPromptCancelListener(HomeworkEndPromptAltRunnable homeworkendpromptaltrunnable) {
		parent = homeworkendpromptaltrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
