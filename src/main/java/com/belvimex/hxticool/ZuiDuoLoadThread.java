/*
 * Fetches one page of questions for BangBangZuiDuoActivity on a background thread and posts the
 * outcome to the handler. what holds the result position, or -1 with the exception in obj, and
 * arg1 holds the load type. Nothing is sent if the activity's page no longer matches this thread's
 * page.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.CollectFetcher;

final class ZuiDuoLoadThread extends Thread {

	final BangBangZuiDuoActivity activity;
	private final int type;
	private final int page;
	private final int pageSize;
	private final Handler handler;

	ZuiDuoLoadThread(BangBangZuiDuoActivity bangBangZuiDuoActivity, int type,
			int page, int pageSize, Handler handler) {

		activity = bangBangZuiDuoActivity;
		this.type = type;
		this.page = page;
		this.pageSize = pageSize;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		// Only types 2 and 3 request a refresh from the fetcher.
		boolean isRefresh = ((type == 2) || (type == 3));
		try {
			ResultPage res = CollectFetcher.loadQuestionList(page,
					pageSize, isRefresh, BangBangZuiDuoActivity.context, null);
			// ZuiDuoListHandler treats this as the item count and compares it with 10.
			msg.what = res.getPosition();
			msg.obj = res;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		msg.arg1 = type;
		// arg2 is fixed at 4 and is passed through to activity.lvTopicList.
		msg.arg2 = 4;
		// drop the result if another page was requested meanwhile
		if (activity.page == page) {
			handler.sendMessage(msg);
		}
	}
}
