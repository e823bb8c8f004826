/*
 * Sends the user's feedback on the current question as a PUT to question/feedback. It then reports
 * to CheckItemActivity's handler with 102 on success or 103 on any exception.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交反馈线程
 *
 */
final class FeedbackSubmitThread2 extends Thread {
    final AdviceOkListener owner;
    private final String content;

    FeedbackSubmitThread2(AdviceOkListener owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", owner.activity.userInfo.getToken());
        headers.put("username", owner.activity.userInfo.getUsername());
        headers.put("logintype", "1");

        Map<String, String> param = new HashMap<String, String>();
        // The question is read at activity.index when the thread runs, so it is the one shown at
        // send time.
        param.put("ti_id", owner.activity.questions.get(owner.activity.index).getKey());
        param.put("content", content);
        param.put("_method", "PUT");

        try {
            HttpClient.sendRequest(owner.activity.getText(R.string.hxurl) + "question/feedback", param, headers, "PUT", "utf-8");
            // 102 only means sendRequest returned without throwing, because the response body is
            // never inspected.
            owner.activity.handler.sendEmptyMessage(102);
        } catch (Exception e) {
            owner.activity.handler.sendEmptyMessage(103);
            e.printStackTrace();
        }
    }
}
