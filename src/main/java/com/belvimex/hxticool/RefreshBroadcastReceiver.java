/*
 * Turns any broadcast it receives into message 99 on the activity's handler without reading the
 * intent. PullRefreshHandler answers 99 by reloading the current catalog from page index 0.
 */
package com.belvimex.hxticool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshBroadcastReceiver extends BroadcastReceiver {
    final BangBangZuiXinActivity activity;

    RefreshBroadcastReceiver(BangBangZuiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.handler.sendEmptyMessage(99);
    }
}
