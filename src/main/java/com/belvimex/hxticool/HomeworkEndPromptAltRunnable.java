/*
 * Shows the same end-confirmation dialog as HomeworkEndPromptRunnable on the activity's shared
 * dialogBuilder, wired to its own cancel and confirm listeners. Confirming finishes the activity.
 */
package com.belvimex.hxticool;

final class HomeworkEndPromptAltRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	HomeworkEndPromptAltRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder
				.setMessage("你确定要结束吗？")
				.setNegativeButton("取消", new HomeworkEndPromptCancelListener(this))
				.setPositiveButton("确定", new HomeworkEndPromptConfirmListener(this)).show();
	}
}
