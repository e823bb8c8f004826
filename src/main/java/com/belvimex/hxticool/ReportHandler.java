/*
 * Handles messages for ReportActivity after the base Handler has seen them. Code 0 hides the
 * loading indicator, and every other code is ignored.
 */
package com.belvimex.hxticool;

import android.os.Handler;

/**
 * 报告页面消息处理器
 */
final class ReportHandler extends Handler {
    final ReportActivity activity;

    ReportHandler(ReportActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                break;
            default:
                break;
        }
    }
}
