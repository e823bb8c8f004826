/*
 * Finishes the StepChartActivity it was built with, closing the chart screen on any click of the
 * view it is attached to.
 */
package com.belvimex.hxticool;

import android.view.View;

final class StepChartCloseListener implements View.OnClickListener {

    final StepChartActivity activity;

    StepChartCloseListener(StepChartActivity stepchartactivity) {
        activity = stepchartactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
