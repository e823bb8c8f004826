/*
 * Loads one page of a question list on a worker thread and posts the outcome to a Handler. On
 * success, what holds the page's position and obj holds the ResultPage. On failure, what is -1 and
 * obj holds the caught exception. In both cases arg1 carries the caller's type and arg2 a fixed 4.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.CollectFetcher;

final class BookRequestThread extends Thread{
	final BangBangMyActivity activity;
	private final int type;
	private final int tabIndex;
	private final int pageSize;
	private final Handler handler;
	
	BookRequestThread(BangBangMyActivity activity,int type,int tabIndex,int pageSize,Handler handler){
		super();
		this.activity = activity;
		this.type = type;
		this.tabIndex = tabIndex;
		this.pageSize = pageSize;
		this.handler = handler;
	}
	
	 public final void run() {
		Message message = new Message();
		boolean refresh = false;
		// Only types 2 and 3 ask the fetcher to refresh; any other type loads without refreshing.
		if (type == 2 || type == 3)
			refresh = true;
		try {
			new CollectFetcher();
			ResultPage resultpage = CollectFetcher.loadQuestionList(tabIndex, pageSize,
					refresh, BangBangMyActivity.context, null);
			int position = resultpage.getPosition();
			message.what = position;
			message.obj = resultpage;
		} catch (Exception exception) {
			exception.printStackTrace();
			// -1 tells the receiver to treat obj as an exception rather than a page.
			message.what = -1;
			message.obj = exception;
		}
		message.arg1 = type;
		message.arg2 = 4;
		// The message is sent only while the activity's pageSize field still equals this thread's
		// tabIndex; otherwise the result is dropped.
		if (activity.pageSize == tabIndex)
			handler.sendMessage(message);
	}
}
