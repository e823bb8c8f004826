/*
 * Saves the current question into one of the two question books on the server with a PUT to
 * exercise_post, sending login headers plus question, subject, grade and section ids. On success
 * it updates the application's per-key state and its errorCount and retryCount tallies, then sends
 * message 4. On failure it reads the server status from the exception message and sends 11 for 202
 * or 12 for 403, each carrying the book code, or 6 for anything else.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class OnlineSaveCollectionTask implements Runnable {
    final TicoolActivity activity;
    // 1: wrong-question book, 2: good-question book
    private int bookCode;
    /**
     * Sent as the force parameter. Both move dialogs pass 2, which on success also takes one off
     * the other book's tally.
     */
    private int force;

    public OnlineSaveCollectionTask(TicoolActivity ticoolActivity, int bookCode, int force) {
        this.activity = ticoolActivity;
        this.bookCode = bookCode;
        this.force = force;
    }

    public final void run() {
        Map credentials = new HashMap();
        credentials.put("token", this.activity.userInfo.getToken());
        credentials.put("username", this.activity.userInfo.getUsername());
        credentials.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "saveCollection");
        params.put("dbtype", new StringBuilder(String.valueOf(this.activity.paper.getDbType())).toString());
        params.put("grade", this.activity.getString(R.string.gradeid));
        params.put("ti_id", new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString());
        params.put("bookcode", new StringBuilder(String.valueOf(this.bookCode)).toString());
        params.put("subjectid", new StringBuilder(String.valueOf(this.activity.currentQuestion.getSubjectId())).toString());
        params.put("force", new StringBuilder(String.valueOf(this.force)).toString());
        params.put("section_id", this.activity.getString(R.string.program_id));
        try {
            Logger.log("tt", "addBook:" + HttpClient.sendRequestFixedTimeout(this.activity.getText(R.string.hxurl) + "exercise_post", params, credentials, "PUT", "utf-8"));
            // A move into the wrong book (bookCode 1, force 2) leaves errorCount one higher and
            // retryCount one lower. Any other force value changes only one tally.
            if (this.bookCode == 1) {
                ((HxApplication) this.activity.getApplication()).denyKey(new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString());
                HxApplication hxApplication = (HxApplication) this.activity.getApplication();
                hxApplication.errorCount++;
                if (this.force == 2) {
                    ((HxApplication) this.activity.getApplication()).retryCount--;
                }
            } else {
                ((HxApplication) this.activity.getApplication()).allowKey(new StringBuilder(String.valueOf(this.activity.currentQuestion.getKey())).toString());
                HxApplication hxApplication2 = (HxApplication) this.activity.getApplication();
                hxApplication2.retryCount++;
                if (this.force == 2) {
                    ((HxApplication) this.activity.getApplication()).errorCount--;
                }
            }
            this.activity.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            // the exception message carries the server status code
            String message = e.getMessage();
            // A null or empty message carries no status, so it is handled like any other failure.
            if (message == null || message.equals("")) {
                e.printStackTrace();
                this.activity.handler.sendEmptyMessage(6);
            } else if (message.equals("202")) {
                Message message2 = new Message();
                message2.what = 11;
                // obj holds the book code as an Integer, so the handler can tell which book was
                // targeted.
                message2.obj = this.bookCode;
                this.activity.handler.sendMessage(message2);
            } else if (message.equals("403")) {
                Message message3 = new Message();
                message3.what = 12;
                message3.obj = this.bookCode;
                this.activity.handler.sendMessage(message3);
            } else if (message.equals("401")) {
                // A 401 also ends in message 6, only without a printed stack trace.
                this.activity.handler.sendEmptyMessage(6);
            } else {
                e.printStackTrace();
                this.activity.handler.sendEmptyMessage(6);
            }
        }
    }
}
