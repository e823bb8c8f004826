/*
 * Receives the results of the chart screen's background fetch on the handler's thread. Every
 * message first dismisses the loading dialog. Code 0 draws the chart from the activity's data, 100
 * shows a no-information toast, and any other code only closes the dialog.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class StepChartHandler extends Handler {

    final StepChartActivity activity;
    StepChartHandler(StepChartActivity stepchartactivity) {
        activity = stepchartactivity;
    }
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.dismissLoadingDialog();
        switch (message.what) {
            case 0: {
                StepChartActivity.drawChart(activity);
                break;
            }
            case 100: {
                IntentHelper.showToast(StepChartActivity.appContext, "没有信息!");
                break;
            }
        }
    }
}
