/*
 * As a Runnable, this can be posted to run later. dialogBuilder is shared with the activity's
 * other prompts, so each run overwrites the message and both buttons before showing the dialog.
 */
package com.belvimex.hxticool;

/**
 * 弹出对话框，确认是否结束
 *
 */
final class HomeworkEndPromptRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	HomeworkEndPromptRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder
				.setMessage("你确定要结束吗？")
				.setNegativeButton("取消", new HomeworkEndCancelListener(this))
				.setPositiveButton("确定", new HomeworkEndConfirmListener(this)).show();
	}
}
