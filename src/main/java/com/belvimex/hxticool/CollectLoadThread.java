/*
 * Fetches one page of collected questions on a background thread and posts the outcome to a
 * Handler. The result page or the AppException travels in obj, with what set to the page's
 * position or -1. arg1 carries the request type so the receiver can tell which list the reply
 * belongs to.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.CollectFetcher;

final class CollectLoadThread extends Thread {
	private final int type;
	private final int page;
	private final int pageSize;
	private final Handler handler;
	final BangBangCollectActivity activity;

	CollectLoadThread(final BangBangCollectActivity activity,
			final int type, final int index, final int pageSize,
			final Handler handler) {
		super();
		this.activity = activity;
		this.type = type;
		this.page = index;
		this.pageSize = pageSize;
		this.handler = handler;
	}
	@Override
	public final void run() {
		Message message = new Message();
		ResultPage resultPage;
		// Types 2 and 3 ask for the private list; any other type asks for the public one.
		boolean isPrivate = type==2 || type==3;
		try {
			new CollectFetcher();
			resultPage = CollectFetcher.loadQuestionList(page, pageSize, isPrivate, BangBangCollectActivity.context, null);
			message.what = resultPage.getPosition();
			message.obj = resultPage;
		} catch (final AppException exception) {
			exception.printStackTrace();
			message.what = -1;
			message.obj = exception;
		}
		message.arg1 = type;
		message.arg2 = 4;
		// A reply for a page the activity has already left is dropped, so a slow request cannot
		// overwrite the page now shown.
		if (activity.currentPage == page){
			handler.sendMessage(message);
		}
	}
}
