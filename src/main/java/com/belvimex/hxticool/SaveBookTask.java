/*
 * Local-database counterpart of the online collection save. It stores the current question in a
 * book through dbManager.saveGoodOrBad, stamped with the current date and time, and maps the
 * returned code to a handler message.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;

final class SaveBookTask implements Runnable {
    final TicoolActivity activity;
    private int bookCode;
    private int force;

    public SaveBookTask(TicoolActivity ticoolActivity, int bookCode, int force) {
        this.activity = ticoolActivity;
        this.bookCode = bookCode;
        this.force = force;
    }

    public final void run() {
        Message message = new Message();
        // Codes map as 0 to message 5, 1 to 4, 2 to 11, 3 and 4 to 12, and 5 to 4 with the book
        // code. Any other code sends nothing. 11 and 12 are the same messages the online task
        // sends for 202 and 403.
        switch (this.activity.dbManager.saveGoodOrBad(this.activity.currentQuestion.getKey(), ExamJsonParser.currentDateTime(), this.activity.currentQuestion.getSubjectId(), this.activity.currentQuestion.getKind(), this.bookCode, this.force, this.activity.currentQuestion.getPriority())) {
            case 0:
                this.activity.handler.sendEmptyMessage(5);
                return;
            case 1:
                this.activity.handler.sendEmptyMessage(4);
                return;
            case 2:
                // The single Message built above is filled only in the cases that carry the book
                // code.
                message.what = 11;
                message.obj = this.bookCode;
                this.activity.handler.sendMessage(message);
                return;
            case 3:
                message.what = 12;
                message.obj = this.bookCode;
                this.activity.handler.sendMessage(message);
                return;
            case 4:
                message.what = 12;
                message.obj = this.bookCode;
                this.activity.handler.sendMessage(message);
                return;
            case 5:
                message.what = 4;
                message.obj = this.bookCode;
                this.activity.handler.sendMessage(message);
                return;
            default:
                return;
        }
    }
}
