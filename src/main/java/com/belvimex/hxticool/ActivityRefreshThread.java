/*
 * Calls the activity's loadData on a separate thread, the same work the load thread does.
 */
package com.belvimex.hxticool;

final class ActivityRefreshThread extends Thread {
    final TicoolActivity activity;

    ActivityRefreshThread(TicoolActivity ticoolActivity) {
        this.activity = ticoolActivity;
    }

    public final void run() {
        this.activity.loadData();
    }
}
