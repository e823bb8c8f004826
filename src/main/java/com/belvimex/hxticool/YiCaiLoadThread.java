/*
 * Loads one page of the question list for BangBangYiCaiActivity off the main thread and posts the
 * outcome to the given handler. The message's what is the result's position, or -1 with the
 * exception in obj, and arg1 is the load type. The message is sent only if the activity is still
 * on the page this thread was started for.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.CollectFetcher;

final class YiCaiLoadThread extends Thread {

	final BangBangYiCaiActivity activity;
	private final int type;
	private final int page;
	private final int pageSize;
	private final Handler handler;

	YiCaiLoadThread(BangBangYiCaiActivity bangBangYiCaiActivity, int type,
			int page, int pageSize, Handler handler) {

		activity = bangBangYiCaiActivity;
		this.type = type;
		this.page = page;
		this.pageSize = pageSize;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		// Types 2 and 3 are passed to the fetcher as a refresh, and any other type is not.
		boolean isRefresh = ((type == 2) || (type == 3));
		try {
			ResultPage res = CollectFetcher.loadQuestionList(page,
					pageSize, isRefresh, BangBangYiCaiActivity.context, null);
			// The handler compares this value with its page size of 10 to decide whether more
			// pages remain.
			msg.what = res.getPosition();
			msg.obj = res;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		msg.arg1 = type;
		// arg2 is always 4 and reaches the activity's list-data method unchanged.
		msg.arg2 = 4;
		// drop the result if another page was requested meanwhile
		if (activity.page == page) {
			handler.sendMessage(msg);
		}
	}
}
