/*
 * Applies SubjectDataLoader results to SubjectActivity, and each handled code first stops the
 * loading indicator. Code 0 appends the delivered topics to activity.topics and refreshes the
 * TopicListAdapter. Codes 4 and 6 show the same toast, and other codes are ignored.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.TopicListAdapter;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

final class SubjectHandler extends Handler {
	SubjectHandler(SubjectActivity activity) {
		super();
		this.activity = activity;

	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		ArrayList topics;
		switch (message.what) {
		case 0://加载数据
			
			activity.stopLoading();
			// A page that arrives after onDestroy, which nulls topics, is dropped.
			if (activity.topics == null) {
				break;
			}
			
			topics = (ArrayList) message.obj;
			// The list adapter is only notified, not replaced, so it must be built over this same
			// topics list for the new rows to appear.
			activity.topics.addAll(topics);
			
			//完成数据填充和界面更新
			((TopicListAdapter) (activity.listView.getAdapter())).notifyDataSetChanged();
			
			break;

		case 4:
			activity.stopLoading();
			IntentHelper.showToast(SubjectActivity.context, "已无数据");
			break;

		case 6:
			activity.stopLoading();
			IntentHelper.showToast(SubjectActivity.context, "已无数据");
			break;

		default:
			break;
		}
	}
	final SubjectActivity activity;
}
