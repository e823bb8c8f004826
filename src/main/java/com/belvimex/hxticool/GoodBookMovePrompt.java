/*
 * Shows the dialog saying the question is already in the good book and offering to move it to the
 * wrong book.
 */
package com.belvimex.hxticool;

final class GoodBookMovePrompt implements Runnable {
    final TicoolActivity activity;

    GoodBookMovePrompt(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        this.activity.alertBuilder.setMessage("该题已存在于好题本，是否转移到错题本？").setNegativeButton("取消", new GoodBookMoveCancelListener(this)).setPositiveButton("确定", new GoodBookMoveConfirmListener(this)).show();
    }
}
