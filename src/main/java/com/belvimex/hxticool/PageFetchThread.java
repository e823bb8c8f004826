/*
 * Loads one page of questions on its own thread through CollectFetcher and posts the result to the
 * given handler. On success what holds page.getPosition() and obj the ResultPage; on failure what
 * is -1 and obj the exception. Request types 2 and 3 ask the fetcher to refresh.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.tools.CollectFetcher;

final class PageFetchThread extends Thread {
    private int type;
    private int requestId;
    private int pageSize;
    private Handler handler;
    final BangBangZuiXinActivity activity;

    PageFetchThread(BangBangZuiXinActivity activity, int type, int requestId, int pageSize, Handler handler) {
        this.activity = activity;
        this.type = type;
        this.requestId = requestId;
        this.pageSize = pageSize;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message = new Message();
        boolean refresh = this.type == 2 || this.type == 3;
        try {
            new CollectFetcher();
            ResultPage page = CollectFetcher.loadQuestionList(this.requestId, this.pageSize, refresh, BangBangZuiXinActivity.context, null);
            message.what = page.getPosition();
            message.obj = page;
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }

        // arg1 and arg2 are set after both the success and the failure branch, so the handler
        // always receives the request type and the fixed 4.
        message.arg1 = this.type;
        message.arg2 = 4;
        // Drop the result if the user switched catalogs meanwhile
        if (this.activity.currentCatalog == this.requestId) {
            this.handler.sendMessage(message);
        }

    }
}
