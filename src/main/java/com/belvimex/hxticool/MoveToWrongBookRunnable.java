/*
 * Asks whether a question already in the wrong-question book should move to the good-question
 * book, using the shared dialogBuilder. Confirming triggers a save with book type 2.
 */
package com.belvimex.hxticool;

final class MoveToWrongBookRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	MoveToWrongBookRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder
				.setMessage("该题已存在于错题本，是否转移到好题本？")
				.setNegativeButton("取消", new MoveToWrongBookCancelListener(this)).setPositiveButton(
						"确定", new MoveToWrongBookConfirmListener(this)).show();
	}
}
