/*
 * Fetches the chapter list for the activity's book and subject on a background thread. It uses the
 * "exercise_query" path with action "chapter" and sends the parsed list to the handler as code 0.
 * Any exception sends 4 instead.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.List;

final class LoadChaptersTask implements Runnable {
    final ChapterListActivity activity;

    private LoadChaptersTask(ChapterListActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only selects this constructor, which delegates to the
     * private one.
     */
    LoadChaptersTask(ChapterListActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void run() {
        HashMap headers = new HashMap();
        headers.put("token", this.activity.userInfo.getToken());
        headers.put("username", this.activity.userInfo.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        params.put("action", "chapter");
        params.put("book_id", this.activity.bookId);
        params.put("subject_id", this.activity.subjectId);

        try {
            String response = HttpClient.request(this.activity.getText(R.string.hxurl) + "exercise_query", params, headers, "GET", "utf-8");
            List chapters = ExamJsonParser.parseBookList(response);
            // A null parse result sends no message at all, so neither handler branch runs and the
            // progress indicator stays shown.
            if(chapters != null) {
                Message message = new Message();
                message.what = 0;
                message.obj = chapters;
                this.activity.handler.sendMessage(message);
            }

            // The raw response is logged under the tag "tt" after the message has been sent.
            Logger.log("tt", response);
        } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(4);
            e.printStackTrace();
        }

    }
}
