/*
 * Shows the yes/no dialog asking whether to end the exam, using the activity's shared alert
 * builder and attaching its cancel and confirm listeners.
 */
package com.belvimex.hxticool;

final class FinishExamPrompt implements Runnable {
    final TicoolActivity activity;

    FinishExamPrompt(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        this.activity.alertBuilder.setMessage("你确定要结束吗？").setNegativeButton("取消", new FinishExamCancelListener(this)).setPositiveButton("确定", new FinishExamConfirmListener(this)).show();
    }
}
