/*
 * Applies note-page results on the list screen's handler thread. Message 1 hides loading and
 * appends the page to dataList. Message 0 hides loading and shows the no-more-data toast. Message
 * 100 shows that toast without hiding loading.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

final class ShowListHandler extends Handler {
	final ShowListActivity activity;

	ShowListHandler(ShowListActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hideLoading();
			// falls through to the "no more data" toast
		case 100:
			IntentHelper.showToast(ShowListActivity.context, "已无数据");
			break;
		case 1:
			activity.hideLoading();
			activity.dataList.addAll((ArrayList) msg.obj);
			activity.listAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
