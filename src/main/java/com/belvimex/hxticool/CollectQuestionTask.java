/*
 * A Runnable that asks the server to collect the current question for the user, then reports the
 * outcome to the QuestionDetail's handler. The user's token and username go in the headers, and
 * the question code, user id and grade id go in the POST body. Message 97 means the parsed flag is
 * true. Message 98 covers a thrown request, a false flag and a parse error.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏题目
 */
final class CollectQuestionTask implements Runnable {
    final QuestionDetail detail;
    /**
     * Raw reply of the last run; it stays null when the request throws.
     */
    String response;

    CollectQuestionTask(QuestionDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void run() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("token", detail.userInfo.getToken());
        headerMap.put("username", detail.userInfo.getUserName());
        headerMap.put("logintype", "1");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "collect_question");
        params.put("user", AppConfig.currentUser.getUserId());
        params.put("question_id", detail.question.getCode() + "");
        params.put("grade_id", detail.getString(R.string.gradeid));
        try {
            response = HttpClient.sendRequest(detail.getText(R.string.hxurl) + "user_question/0,10", params, headerMap, "POST", "utf-8");
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(98);
            e.printStackTrace();
            // Returns early so the parser is never handed a null response.
            return;
        }
        try {
            Boolean success = ExamJsonParser.parseFlagStatus(response);
            if (!success.equals("false") && success) {
                detail.handler.sendEmptyMessage(97);
            } else {
                detail.handler.sendEmptyMessage(98);
            }
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(98);
            e.printStackTrace();
        }
    }

}
