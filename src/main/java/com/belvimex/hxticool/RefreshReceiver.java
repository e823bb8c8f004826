/*
 * On any received broadcast, posts message 99 to the detail screen's handler, which reloads page 0
 * of the current catalog.
 */
package com.belvimex.hxticool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
	
	final QuestionDetail detail;
	
	RefreshReceiver(QuestionDetail detail) {
		super();
		this.detail = detail;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		detail.handler.sendEmptyMessage(99);
	}
}
