/*
 * Closes the feedback dialog held by CheckItemActivity when its cancel button is tapped, and sends
 * nothing to the server.
 */
package com.belvimex.hxticool;

import android.view.View;

/**
 * 反馈窗口取消点击事件
 *
 */
final class AdviceCancelListener implements View.OnClickListener {
    final CheckItemActivity activity;

    AdviceCancelListener(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.adviceDialog.dismiss();
    }
}
