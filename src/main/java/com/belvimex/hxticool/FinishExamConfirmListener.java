/*
 * Decides how to end the exam once the user confirms. Review and native modes only send message 99
 * to the handler. Otherwise a background finishing task starts, chosen by whether every question
 * has an answer.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class FinishExamConfirmListener implements DialogInterface.OnClickListener {
    final FinishExamPrompt prompt;

    FinishExamConfirmListener(FinishExamPrompt finishExamPrompt) {
        this.prompt = finishExamPrompt;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.prompt.activity.reviewMode) {
            this.prompt.activity.handler.sendEmptyMessage(99);
        } else if (this.prompt.activity.nativeMode) {
            this.prompt.activity.handler.sendEmptyMessage(99);
        } else if (this.prompt.activity.answeredList.size() >= this.prompt.activity.questionList.size()) {
            // every question has been answered
            this.prompt.activity.showProgress();
            // For example, 10 answered out of 10 questions takes this path, while 7 out of 10 goes
            // to the incomplete task below.
            new Thread(new CompleteFinishTask(this.prompt.activity, (byte) 0)).start();
        } else {
            this.prompt.activity.showProgress();
            new Thread(new IncompleteFinishTask(this.prompt.activity)).start();
        }
    }
}
