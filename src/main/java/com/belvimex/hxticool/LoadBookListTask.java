/*
 * Fetches one page of 10 history entries for BookActivity on a background thread. It hands the
 * parsed list to the handler as code 5, sends 7 for a blank or empty result and sends 4 on any
 * exception. The constructor, not run, writes currentFilter, so the value changes on the creating
 * thread before the load starts. The handler later compares it with loadedFilter.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;

final class LoadBookListTask implements Runnable {
    final BookActivity activity;

    public LoadBookListTask(BookActivity activity, int filter) {
        this.activity = activity;
        activity.currentFilter = filter;
    }

    @Override
    public final void run() {
        HashMap headers = new HashMap();
        headers.put("token", this.activity.userInfo.getToken());
        headers.put("username", this.activity.userInfo.getUsername());
        headers.put("logintype", "1");
        String subject = this.activity.subjectButton.getText().toString().trim();
        HashMap params = new HashMap();
        params.put("grade", this.activity.getString(R.string.gradeid));
        // bookType 4 asks for history_type 1 and every other type asks for 2, the same split the
        // delete tasks use for their counters.
        if(this.activity.bookType == 4) {
            params.put("history_type", "1");
        } else {
            params.put("history_type", "2");
        }

        // The "所有" choice sends no subject_id. Any other label is turned into its id by
        // BookActivity.getSubjectId.
        if(!"所有".equals(subject)) {
            params.put("subject_id", BookActivity.getSubjectId(subject));
        }

        try {
            // The path ends in offset and count, so page 3 asks for "20,10", which is entries 20
            // to 29.
            String response = HttpClient.request(this.activity.getText(R.string.hxurl) + "history/list/" + (this.activity.page - 1) * 10 + "," + "10", params, headers, "GET", "utf-8");
            // Set once the request returns and before the response is checked, so page 3 records
            // 30 even when the page turns out empty.
            BookActivity.requestedCount = this.activity.page * 10;
            if("".equals(response)) {
                this.activity.handler.sendEmptyMessage(7);
            } else {
                // The parsed list is stored on the activity and also sent as the message object.
                this.activity.resultList = ExamJsonParser.parseHistoryList(response, this.activity.bookType);
                if(this.activity.resultList.size() == 0) {
                    this.activity.handler.sendEmptyMessage(7);
                } else {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = this.activity.resultList;
                    this.activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(4);
        }

    }
}
