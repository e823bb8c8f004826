/*
 * Deletes one history entry on a background thread. It sends the entry's id with a "_method" of
 * DELETE as a GET to the "history" path. On a true flag it removes the id from the application's
 * cached list for the book type, lowers the matching counter by one and sends 8 to BookActivity's
 * handler. The entry is read from items at the given position both before and after the request,
 * so the list must keep its order while the task runs.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;

import java.util.HashMap;

final class DeleteHistoryTask implements Runnable {
    private int position;
    final BookActivity activity;

    /**
     * position is an index into activity.items, taken from deletePosition when the handler starts
     * the task.
     */
    public DeleteHistoryTask(BookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // The same auth headers as the batch delete: the user's token and username plus logintype
        // "1".
        HashMap headers = new HashMap();
        headers.put("token", this.activity.userInfo.getToken());
        headers.put("username", this.activity.userInfo.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        params.put("ti_id", ((Chapter)this.activity.items.get(this.position)).getUrl());
        params.put("_method", "DELETE");

        // A failure flag, or any exception from the request, the parsing or the cache update, sends
        // code 10 instead of 8.
        try {
            String response;
            synchronized(params) {
                response = HttpClient.request(this.activity.getText(R.string.hxurl) + "history", params, headers, "GET", "utf-8");
            }

            // A false flag leaves the caches and counters untouched.
            if (!ExamJsonParser.parseFlagTrue(response)) {
                this.activity.handler.sendEmptyMessage(10);
                return;
            }
            // bookType 4 uses the type-one cache and every other type uses type two. The id is the
            // entry's question id.
            if(this.activity.bookType == 4) {
                ((HxApplication)this.activity.getApplication()).removeFromBlackList(((Chapter)this.activity.items.get(this.position)).getUrl());
                ((HxApplication)this.activity.getApplication()).errorCount = ((HxApplication)this.activity.getApplication()).errorCount - 1;
            } else {
                ((HxApplication)this.activity.getApplication()).removeFromWhiteList(((Chapter)this.activity.items.get(this.position)).getUrl());
                ((HxApplication)this.activity.getApplication()).retryCount = ((HxApplication)this.activity.getApplication()).retryCount - 1;
            }

            // With batchDelete false, code 8 makes the handler drop deletePosition from the list
            // and show the success toast.
            this.activity.handler.sendEmptyMessage(8);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(10);
        }

    }
}
