/*
 * Copies the answered list into examAnswerIds, sets elapsedSeconds, saves the result, then sends
 * message 99 to the activity's handler.
 */
package com.belvimex.hxticool;

/**
 * Every question has an answer: the paper's result is posted (saveExamResult).
 */
final class CompleteFinishTask implements Runnable {
    final TicoolActivity activity;

    private CompleteFinishTask(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    CompleteFinishTask(TicoolActivity ticoolActivity, byte b) {
        this(ticoolActivity);
    }

    public final void run() {
        this.activity.examAnswerIds.clear();
        this.activity.examAnswerIds.addAll(this.activity.answeredList);
        this.activity.elapsedSeconds = this.activity.currentIndex;
        // Called with run, not start, so the save finishes on this thread before message 99 is
        // sent.
        new SaveExerciseRunnable(this.activity, (byte) 0).run();
        this.activity.handler.sendEmptyMessage(99);
    }
}
