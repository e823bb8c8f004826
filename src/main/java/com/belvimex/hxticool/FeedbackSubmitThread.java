package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FeedbackSubmitThread extends Thread {
    final FeedbackClickListener listener;
    private final String content;

    FeedbackSubmitThread(FeedbackClickListener feedbackClickListener, String str) {
        this.listener = feedbackClickListener;
        this.content = str;
    }

    /**
     * Sends the feedback for the current question as a PUT; the handler gets 102 on success and
     * 103 on any exception.
     */
    public final void run() {
        Map hashMap = new HashMap();
        hashMap.put("token", this.listener.activity.userInfo.getToken());
        hashMap.put("username", this.listener.activity.userInfo.getUsername());
        hashMap.put("logintype", "1");
        Map hashMap2 = new HashMap();
        hashMap2.put("ti_id", this.listener.activity.currentQuestion.getKey());
        hashMap2.put("content", this.content);
        // The method is also passed as a "_method" field in the body next to the PUT verb.
        hashMap2.put("_method", "PUT");
        try {
            HttpClient.request(this.listener.activity.getText(R.string.hxurl) + "question/feedback", hashMap2, hashMap, "PUT", "utf-8");
            this.listener.activity.handler.sendEmptyMessage(102);
        } catch (Exception e) {
            this.listener.activity.handler.sendEmptyMessage(103);
            e.printStackTrace();
        }
    }
}
