/*
 * Sends the user's feedback on the current question to the server with a PUT request, with login
 * credentials in the headers. It reports the outcome to the activity's handler as message 102 on
 * success or 103 on any exception.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FeedbackSubmitThread extends Thread {
    final FeedbackClickListener listener;
    private final String content;

    FeedbackSubmitThread(FeedbackClickListener feedbackClickListener, String content) {
        this.listener = feedbackClickListener;
        this.content = content;
    }

    public final void run() {
        Map headers = new HashMap();
        headers.put("token", this.listener.activity.userInfo.getToken());
        headers.put("username", this.listener.activity.userInfo.getUsername());
        headers.put("logintype", "1");
        Map params = new HashMap();
        params.put("ti_id", this.listener.activity.currentQuestion.getKey());
        params.put("content", this.content);
        // The method is named both as a _method form field and as the request method argument.
        params.put("_method", "PUT");
        try {
            HttpClient.request(this.listener.activity.getText(R.string.hxurl) + "question/feedback", params, headers, "PUT", "utf-8");
            // Reaching this line only means the request did not throw; the response body is not
            // checked.
            this.listener.activity.handler.sendEmptyMessage(102);
        } catch (Exception e) {
            this.listener.activity.handler.sendEmptyMessage(103);
            e.printStackTrace();
        }
    }
}
