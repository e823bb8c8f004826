/*
 * A Runnable that sends a verify action of type 0 for the current question, user and grade by GET,
 * then reports to the QuestionDetail's handler. Message 51 means the parsed flag is true. Message
 * 50 covers a thrown request, a false flag and a parse error.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

//验证题目
final class VerifyQuestionTask implements Runnable {
    /**
     * Raw reply of the last run; it stays null when the request throws.
     */
    String response;
    final QuestionDetail detail;
    VerifyQuestionTask(QuestionDetail qd) {
        detail = qd;
    }

    @Override
    public final void run() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("token", detail.userInfo.getToken());
        headerMap.put("username", detail.userInfo.getUserName());
        headerMap.put("logintype", "1");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "verify");
        params.put("user_id", AppConfig.currentUser.getUserId());
        params.put("question_id", detail.question.getCode() + "");
        params.put("type", "0");
        params.put("grade_id", detail.getString(R.string.gradeid));
        try {
            // Unlike the collect tasks, this goes to user_question/ by GET and passes null
            // headers.
            response = HttpClient.request(detail.getText(R.string.hxurl) + "user_question/", params, null, "GET", "utf-8");
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(50);
            e.printStackTrace();
            // Returns early so the parser never sees a null response.
            return;
        }
        try {
            Boolean flag = ExamJsonParser.parseFlagStatus(response);
            if (!flag.equals("false") && flag) {
                detail.handler.sendEmptyMessage(51);
            } else {
                detail.handler.sendEmptyMessage(50);
            }
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(50);
            e.printStackTrace();
        }
    }

}
