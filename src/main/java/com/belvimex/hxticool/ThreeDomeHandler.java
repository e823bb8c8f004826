/*
 * Applies ThreeDomeLoadTask results. Code 1 builds a new HomeworkAdapter over activity.items, sets
 * it on the list and hides loading. Code 0, sent for an empty list or an error, only hides
 * loading.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.HomeworkAdapter;

final class ThreeDomeHandler extends Handler {
	ThreeDomeHandler(ThreeDomeActivity threeDomeActivity) {
		super();
		this.activity = threeDomeActivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			activity.stopLoading();
			break;
		case 1:
			activity.adapter = new HomeworkAdapter(activity,activity.items);
			activity.listView.setAdapter(activity.adapter);
			activity.stopLoading();
			break;
		}
	}

	final ThreeDomeActivity activity;
}
