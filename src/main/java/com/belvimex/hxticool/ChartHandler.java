/*
 * Hides the chart screen's progress indicator for every message, then draws the chart on code 0 or
 * shows a no-information toast on code 100; other codes only hide the progress.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class ChartHandler extends Handler {
    final ChartActivity chartActivity;

    ChartHandler(ChartActivity activity) {
        super();
        chartActivity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        chartActivity.hideProgress();
        switch (message.what) {
            case 0:
                chartActivity.drawChart();
                break;
            case 100:
                IntentHelper.showToast(ChartActivity.context, "没有信息!");
                break;
        }
    }
}
