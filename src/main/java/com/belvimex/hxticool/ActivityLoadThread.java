/*
 * Runs the activity's loadData on its own thread, away from whichever thread starts it.
 */
package com.belvimex.hxticool;

final class ActivityLoadThread extends Thread {
    final TicoolActivity activity;

    ActivityLoadThread(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        this.activity.loadData();
    }
}
