/*
 * Saves the question on the answer screen's current page to a collection book with a PUT to
 * exercise_post. It then updates the application's key lists and counters and reports to
 * AnswerHandler. Success posts 4, the add-succeeded toast, and failures are sorted by the
 * exception message into codes 11, 12 or 6.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class SaveAnswerThread implements Runnable {
    final CheckAnswerActivity checkAnswerActivity;
    /**
     * bookCode is sent as bookcode and selects the counter branch after a successful save; the
     * constructor sets it to 2.
     */
    private int bookCode;
    /**
     * force is sent as it stands, and a value of 2 also takes one off the other book's counter
     * after a save; the constructor sets it to 1.
     */
    private int force;

    public SaveAnswerThread(CheckAnswerActivity activity) {
        checkAnswerActivity = activity;
        bookCode = 2;
        force = 1;
    }

    public final void run() {
        Map credentials = new HashMap();
        credentials.put("token", checkAnswerActivity.userSession.getToken());
        credentials.put("username", checkAnswerActivity.userSession.getUserName());
        credentials.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "saveCollection");
        params.put("dbtype", "1");
        params.put("grade", checkAnswerActivity.getString(R.string.gradeid));
        // The question is read from answerList at currentIndex, the page the pager last reported
        // as primary; its getKey gives ti_id and its getFooter gives subjectid.
        params.put("ti_id", (new StringBuilder(String.valueOf(((ContentInfo) checkAnswerActivity.answerList.get(checkAnswerActivity.currentIndex)).getKey()))).toString());
        params.put("bookcode", (new StringBuilder(String.valueOf(bookCode))).toString());
        params.put("subjectid", (new StringBuilder(String.valueOf(((ContentInfo) checkAnswerActivity.answerList.get(checkAnswerActivity.currentIndex)).getFooter()))).toString());
        params.put("force", (new StringBuilder(String.valueOf(force))).toString());
        params.put("section_id", checkAnswerActivity.getString(R.string.program_id));
        try {
            // The request uses sendRequestFixedTimeout with the session headers, and any exception
            // it throws skips the counter updates and goes to the status checks below.
            String result = HttpClient.sendRequestFixedTimeout((new StringBuilder(String.valueOf(checkAnswerActivity.getText(R.string.hxurl)))).append("exercise_post").toString(), params, credentials, "PUT", "utf-8");
            Logger.logError("tt", (new StringBuilder("addBook:")).append(result).toString());
            // With bookCode 1 the key goes to denyKey and errorCount rises; any other code,
            // including the constructor's 2, sends the key to allowKey and raises retryCount.
            if (bookCode == 1) {
                ((HxApplication) checkAnswerActivity.getApplication()).denyKey((new StringBuilder(String.valueOf(((ContentInfo) checkAnswerActivity.answerList.get(checkAnswerActivity.currentIndex)).getKey()))).toString());
                ((HxApplication) checkAnswerActivity.getApplication()).errorCount = 1 + ((HxApplication) checkAnswerActivity.getApplication()).errorCount;
                if (force == 2)
                    ((HxApplication) checkAnswerActivity.getApplication()).retryCount = -1 + ((HxApplication) checkAnswerActivity.getApplication()).retryCount;
            } else {
                ((HxApplication) checkAnswerActivity.getApplication()).allowKey((new StringBuilder(String.valueOf(((ContentInfo) checkAnswerActivity.answerList.get(checkAnswerActivity.currentIndex)).getKey()))).toString());
                ((HxApplication) checkAnswerActivity.getApplication()).retryCount = 1 + ((HxApplication) checkAnswerActivity.getApplication()).retryCount;
                if (force == 2)
                    ((HxApplication) checkAnswerActivity.getApplication()).errorCount = -1 + ((HxApplication) checkAnswerActivity.getApplication()).errorCount;
            }
            // Code 4 is posted after the counters are updated, so the success toast follows the
            // change to the application state.
            checkAnswerActivity.answerHandler.sendEmptyMessage(4);
        } catch (Exception exception) {
            // The exception message is compared with status strings. "202" posts 11 and "403"
            // posts 12, each with bookCode as obj, and "401" posts 6. Any other non-empty message
            // counts as a generic failure, code 6.
            String status = exception.getMessage();
            if (status != null && !status.equals("")) {
                if (status.equals("202")) {
                    Message message = new Message();
                    message.what = 11;
                    message.obj = Integer.valueOf(bookCode);
                    checkAnswerActivity.answerHandler.sendMessage(message);
                } else if (status.equals("403")) {
                    Message message = new Message();
                    message.what = 12;
                    message.obj = Integer.valueOf(bookCode);
                    checkAnswerActivity.answerHandler.sendMessage(message);
                } else if (status.equals("401")) {
                    checkAnswerActivity.answerHandler.sendEmptyMessage(6);
                } else {
                    exception.printStackTrace();
                    checkAnswerActivity.answerHandler.sendEmptyMessage(6);
                }
            } else {
                // A null or empty message also posts 6, after the trace is printed.
                exception.printStackTrace();
                checkAnswerActivity.answerHandler.sendEmptyMessage(6);
            }
        }
    }
}
