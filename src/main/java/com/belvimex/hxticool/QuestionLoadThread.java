/*
 * Loads one page of questions for the current question's code on a worker thread and posts it to
 * the reply handler. The message carries resultPage.getPosition() in what, the page in obj, the
 * load type in arg1 and 4 in arg2.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.CollectFetcher;

//加载列表数据线程
final class QuestionLoadThread extends Thread {
	final QuestionDetail detail;
	private final int loadType;
	private final int requestId;
	private final int pageSize;
	private final Handler replyHandler;

	QuestionLoadThread(QuestionDetail detail, int type, int id, int size, Handler handler) {
		super();
		this.detail = detail;
		this.loadType = type;
		this.requestId = id;
		this.pageSize = size;
		this.replyHandler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		// Types 2 and 3 go to the fetcher as refresh requests; other types do not.
		boolean refresh = loadType == 2 || loadType == 3;
		try {
			new CollectFetcher();
			ResultPage resultPage = null;
			resultPage = CollectFetcher.loadQuestionList(requestId, pageSize, refresh, QuestionDetail.instance, 
					new StringBuilder(String.valueOf(detail.question.getCode())).toString());
				   		
			msg.what = resultPage.getPosition();
			msg.obj = resultPage;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null page, is reported as what -1 with a new AppException
			// for QuestionHandler to show.
			msg.what = -1;
			msg.obj = AppException.create();
		}
		msg.arg1 = loadType;
		msg.arg2 = 4;
		// If the catalog changed while loading, catalogId no longer equals requestId and the
		// result is dropped, so a late reply cannot overwrite the newer list.
		if (detail.catalogId == requestId) {
			replyHandler.sendMessage(msg);
		}
	}
}
