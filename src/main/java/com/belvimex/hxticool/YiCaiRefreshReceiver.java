/*
 * Reloads the BangBangYiCaiActivity list whenever a broadcast this receiver is registered for
 * arrives.
 */
package com.belvimex.hxticool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class YiCaiRefreshReceiver extends BroadcastReceiver {

	final BangBangYiCaiActivity activity;

	YiCaiRefreshReceiver(BangBangYiCaiActivity bangBangYiCaiActivity) {
		activity = bangBangYiCaiActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent is treated the same; sending 99 moves the reload onto activity.loadHandler,
		// whose YiCaiListHandler calls loadData with type 2.
		activity.loadHandler.sendEmptyMessage(99);
	}
}
