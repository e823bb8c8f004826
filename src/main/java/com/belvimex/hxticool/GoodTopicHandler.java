/*
 * Shows toasts for GoodTopicActivity's load results: code 0 means no data and code 100 means an
 * exception during loading. Other codes get no further action after the base handler.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class GoodTopicHandler extends Handler {
	final GoodTopicActivity activity;

	GoodTopicHandler(final GoodTopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			IntentHelper.showToast(activity, "没有数据");
			break;
		case 100:
			IntentHelper.showToast(activity.getApplicationContext(), "Exception");
			break;
		}
	}
}
