/*
 * Each timer run adds one to pageCount and posts code 9, so AnswerHandler redraws the elapsed-time
 * label on its own thread.
 */
package com.belvimex.hxticool;

import java.util.TimerTask;

final class AnswerTimerTask extends TimerTask {
    final CheckAnswerActivity checkAnswerActivity;

    AnswerTimerTask(CheckAnswerActivity activity) {
        super();
        checkAnswerActivity = activity;
    }

    public final void run() {
        checkAnswerActivity.pageCount = 1 + checkAnswerActivity.pageCount;
        checkAnswerActivity.answerHandler.sendEmptyMessage(9);
    }
}
