/*
 * Handles messages for DownActivity on the handler's thread. Code 0 shows a toast through
 * DownActivity.instance, and every other code is ignored.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class DownHandler extends Handler {
	final DownActivity activity;

	DownHandler(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			IntentHelper.showToast(DownActivity.instance, "已经加载完毕...");
			break;
		default:
			break;
		}
	}
}
