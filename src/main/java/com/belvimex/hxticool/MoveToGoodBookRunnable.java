/*
 * Asks whether a question already in the good-question book should move to the wrong-question
 * book, using the activity's shared dialogBuilder. Confirming triggers a save with book type 1.
 */
package com.belvimex.hxticool;

final class MoveToGoodBookRunnable implements Runnable {
	final HomeworkDetailActivity activity;

	MoveToGoodBookRunnable(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void run() {
		activity.dialogBuilder
				.setMessage("该题已存在于好题本，是否转移到错题本？")
				.setNegativeButton("取消", new MoveToGoodBookCancelListener(this)).setPositiveButton(
						"确定", new MoveToGoodBookConfirmListener(this)).show();
	}
}
