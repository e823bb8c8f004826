/*
 * A Runnable that asks the server to remove the current question from the user's collection and
 * reports to the QuestionDetail's handler. It mirrors CollectQuestionTask on the same endpoint,
 * but sends action remove_collect with user_id and q_id keys. Message 95 means the parsed flag is
 * true. Message 96 covers a thrown request, a false flag and a parse error.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class RemoveCollectTask2 implements Runnable {
    /**
     * Raw reply of the last run; it stays null when the request throws.
     */
    String response;
    final QuestionDetail detail;

    RemoveCollectTask2(QuestionDetail question) {
        detail = question;
    }

    @Override
    public final void run() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("token", detail.userInfo.getToken());
        headerMap.put("username", detail.userInfo.getUserName());
        headerMap.put("logintype", "1");
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "remove_collect");
        params.put("user_id", AppConfig.currentUser.getUserId());
        params.put("q_id", detail.question.getCode() + "");
        params.put("grade_id", detail.getString(R.string.gradeid));
        try {
            response = HttpClient.sendRequest(detail.getText(R.string.hxurl) + "user_question/0,10", params, headerMap, "POST", "utf-8");
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(96);
            e.printStackTrace();
            // Leaves before parsing so a null response is never handed to the parser.
            return;
        }
        try {
            Boolean flag = ExamJsonParser.parseFlagStatus(response);
            if (!flag.equals("false") && flag) {
                detail.handler.sendEmptyMessage(95);
            } else {
                detail.handler.sendEmptyMessage(96);
            }
        } catch (Exception e) {
            detail.handler.sendEmptyMessage(96);
            e.printStackTrace();
        }
    }
}
