/*
 * Fetches one batch of practice questions for the answer screen on a background thread and hands
 * the result to its handler. The request uses the session credentials and the activity's
 * answerBean, and the parsed list is stored in unusedList and posted as code 0. An empty list or
 * any exception posts code 10, which closes the screen.
 */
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

    public final void run() {
        try {
            Map headers = new HashMap();
            headers.put("token", checkAnswerActivity.userSession.getToken());
            headers.put("username", checkAnswerActivity.userSession.getUserName());
            headers.put("logintype", "1");
            Map params = new HashMap();
            params.put("action", "zhuanti_question");
            // zhuanti_id, subject_id and difficulty come from the bean's getType, getFileName and
            // getPath, and count asks for 5 questions.
            params.put("zhuanti_id", (new StringBuilder(String.valueOf(checkAnswerActivity.answerBean.getType()))).toString());
            params.put("study_exercise_id", "0");
            params.put("subject_id", checkAnswerActivity.answerBean.getFileName());
            params.put("type", "2");
            params.put("difficulty", checkAnswerActivity.answerBean.getPath());
            params.put("count", "5");
            String response = HttpClient.sendRequest((new StringBuilder(String.valueOf(checkAnswerActivity.getText(R.string.hxurl)))).append("exercise_query").toString(), params, headers, "GET", "utf-8");
            System.out.println((new StringBuilder("*******************-")).append(response).toString());
            checkAnswerActivity.unusedList = ExamJsonParser.parseUndoneQuestions(response);
            if (checkAnswerActivity.unusedList.size() != 0) {
                Message message = new Message();
                // Only arg1 is set; what keeps its default 0, which is the code AnswerHandler
                // treats as loaded questions.
                message.arg1 = 0;
                message.obj = checkAnswerActivity.unusedList;
                checkAnswerActivity.answerHandler.sendMessage(message);
            } else {
                checkAnswerActivity.answerHandler.sendEmptyMessage(10);
            }
        } catch (Exception exception) {
            // A null result from the parser would throw at size() and also end here, posting the
            // same code 10.
            checkAnswerActivity.answerHandler.sendEmptyMessage(10);
        }
    }
}
