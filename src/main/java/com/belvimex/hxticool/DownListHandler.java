/*
 * Applies load results to DownListActivity on the handler's thread. Code 1 appends the ArrayList
 * in message.obj to items and refreshes the adapter. Codes 0 and 100 show the same toast, and only
 * code 0 also calls dismissProgress.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

final class DownListHandler extends Handler {
	final DownListActivity activity;

	DownListHandler(DownListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.activity.dismissProgress();
			// falls through to the "no data" toast
		case 100:
			IntentHelper.showToast(DownListActivity.instance, "已无数据");
			break;
		case 1:
			this.activity.dismissProgress();
			this.activity.items.addAll((ArrayList) message.obj);
			this.activity.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
