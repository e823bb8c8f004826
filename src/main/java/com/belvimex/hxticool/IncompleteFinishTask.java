package com.belvimex.hxticool;

/**
 * Some questions are still open: the answers so far and the position are posted as history
 * (saveHistory), so the paper can be resumed.
 */
final class IncompleteFinishTask implements Runnable {
    final TicoolActivity activity;

    IncompleteFinishTask(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        // Cleared first so the history holds only the current answered list, with nothing left
        // from an earlier save.
        this.activity.historyIds.clear();
        this.activity.historyIds.addAll(this.activity.answeredList);
        // The current question index is stored in elapsedSeconds as the place to resume.
        this.activity.elapsedSeconds = this.activity.currentIndex;
        // Called directly, so the save runs on this task's thread.
        new SaveHistoryRunnable(this.activity).run();
    }
}
