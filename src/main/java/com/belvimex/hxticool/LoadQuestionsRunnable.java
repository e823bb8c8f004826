/*
 * Fetches a random set of five questions for CheckItemActivity's knowledge point and subject with
 * a GET to exercise_query. It parses them into activity.questions and sends message 0 to the
 * activity's handler, and any failure in the request or the parsing sends 100 instead.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载试题线程
 */
final class LoadQuestionsRunnable implements Runnable {
    final CheckItemActivity activity;

    LoadQuestionsRunnable(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> httpheaders = new HashMap<String, String>();
        httpheaders.put("token", activity.userInfo.getToken());
        httpheaders.put("username", activity.userInfo.getUsername());
        httpheaders.put("logintype", "1");

        Map<String, String> param = new HashMap<String, String>();
        param.put("action", "exercise_rand_zhenti");
        param.put("dbtype", "1");
        param.put("section_id", activity.getString(R.string.program_id));
        param.put("knowledge_id", activity.knowledgeId);
        param.put("subject_id", activity.subject + "");
        param.put("question_count", "5");
        try {
            String response = HttpClient.sendRequest(activity.getText(R.string.hxurl) + "exercise_query", param, httpheaders, "GET", "utf-8");
            Logger.logError("tt", response);
            // questions is assigned before message 0 is sent, so the handler finds the new list
            // when it reacts. On failure the previous list is left unchanged.
            activity.questions = ExamJsonParser.parseExamQuestions(response);
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(100);
        }
    }
}
