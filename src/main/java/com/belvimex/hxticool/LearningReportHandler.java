/*
 * Message sink for the learning report screen: message 0 asks the activity to wire up its
 * listeners, and every other code is ignored.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

final class LearningReportHandler extends Handler {
	
	LearningReportHandler(LearningReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.setListeners();
			break;

		default:
			break;
		}
	}

	final LearningReportActivity activity;
}
