package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class AnswerLoaderThread implements Runnable {
    final CheckAnswerActivity checkAnswerActivity;

    AnswerLoaderThread(CheckAnswerActivity activity) {
        checkAnswerActivity = activity;
    }

    /**
     * Requests questions for the topic and posts the list. An empty list or any exception posts
     * code 10, which closes the screen.
     */
    public final void run() {
        try {
            Map map = new HashMap();
            map.put("token", checkAnswerActivity.userSession.getToken());
            map.put("username", checkAnswerActivity.userSession.getUserName());
            map.put("logintype", "1");
            Map map1 = new HashMap();
            map1.put("action", "zhuanti_question");
            map1.put("zhuanti_id", (new StringBuilder(String.valueOf(checkAnswerActivity.answerBean.getType()))).toString());
            // study_exercise_id, type and count are fixed and sent the same way on every request.
            map1.put("study_exercise_id", "0");
            map1.put("subject_id", checkAnswerActivity.answerBean.getFileName());
            map1.put("type", "2");
            map1.put("difficulty", checkAnswerActivity.answerBean.getPath());
            map1.put("count", "5");
            String s1 = HttpClient.sendRequest((new StringBuilder(String.valueOf(checkAnswerActivity.getText(R.string.hxurl)))).append("exercise_query").toString(), map1, map, "GET", "utf-8");
            System.out.println((new StringBuilder("*******************-")).append(s1).toString());
            checkAnswerActivity.unusedList = ExamJsonParser.parseUndoneQuestions(s1);
            if (checkAnswerActivity.unusedList.size() != 0) {
                // Only arg1 is set, so what keeps its default of 0. That is the handler code that
                // appends the list and builds the pager adapter.
                Message message = new Message();
                message.arg1 = 0;
                message.obj = checkAnswerActivity.unusedList;
                checkAnswerActivity.answerHandler.sendMessage(message);
            } else {
                checkAnswerActivity.answerHandler.sendEmptyMessage(10);
            }
        } catch (Exception exception) {
            checkAnswerActivity.answerHandler.sendEmptyMessage(10);
        }
    }
}
