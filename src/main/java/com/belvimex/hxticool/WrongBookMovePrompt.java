/*
 * Shows the dialog saying the question is already in the wrong book and offering to move it to the
 * good book.
 */
package com.belvimex.hxticool;

final class WrongBookMovePrompt implements Runnable {
    final TicoolActivity activity;

    WrongBookMovePrompt(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        this.activity.alertBuilder.setMessage("该题已存在于错题本，是否转移到好题本？").setNegativeButton("取消", new WrongBookMoveCancelListener(this)).setPositiveButton("确定", new WrongBookMoveConfirmListener(this)).show();
    }
}
