/*
 * Ticks the exercise clock: each run adds one to activity.lastIndex and posts 9, whose handler
 * case turns the count into hh:mm:ss text.
 */
package com.belvimex.hxticool;

import java.util.TimerTask;

final class StepStudyTimerTask extends TimerTask {

    final StepStudyDoitemActivity activity;

    StepStudyTimerTask(StepStudyDoitemActivity stepstudydoitemactivity) {
        activity			= stepstudydoitemactivity;
    }

    @Override
    public final void run() {
    	activity.lastIndex	+= 1;
        activity.handler.sendEmptyMessage(9);
    }
}
