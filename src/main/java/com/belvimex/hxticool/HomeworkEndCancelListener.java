/*
 * Negative button of the end prompt built by HomeworkEndPromptRunnable. It does nothing, so the
 * dialog simply closes and the activity stays open.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class HomeworkEndCancelListener implements DialogInterface.OnClickListener {
	final HomeworkEndPromptRunnable parent;

	HomeworkEndCancelListener(HomeworkEndPromptRunnable homeworkendpromptrunnable) {
		parent = homeworkendpromptrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
