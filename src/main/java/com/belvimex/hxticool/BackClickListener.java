/*
 * Closes the chart activity when the view it is attached to is clicked.
 */
package com.belvimex.hxticool;

import android.view.View;

final class BackClickListener
        implements android.view.View.OnClickListener {
    final ChartActivity chartActivity;

    BackClickListener(ChartActivity activity) {
        chartActivity = activity;
    }

    public final void onClick(View view) {
        chartActivity.finish();
    }
}
