/*
 * Fetches the question list for StepStudyDoitemActivity and stores it in favoriteList. A topicId
 * of "0" builds a zhuanti_question request from questionBean fields and parses the reply as undone
 * questions. Any other topicId requests exercise_and_exam_content for that id and parses exam-list
 * questions. Both the request and the parser switch on the same topicId test, so the two branches
 * must change together. Failures and empty replies both post 10, which the doitem handler turns
 * into a toast before closing the screen.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the question list for the screen. On a non-empty result it starts LoadExerciseRunnable as a
 * second stage; otherwise it posts 10.
 */
final class LoadExerciseTask implements Runnable {

    final StepStudyDoitemActivity activity;

    LoadExerciseTask(StepStudyDoitemActivity stepstudydoitemactivity) {
        activity = stepstudydoitemactivity;
    }

    @Override
    public final void run() {
        try {
            Map credentials = new HashMap();
            Map params = new HashMap();
            credentials.put("token", activity.userBean.getToken());
            credentials.put("username", activity.userBean.getUsername());
            credentials.put("logintype", "1");
            // topicId is compared with equals, so a null topicId throws here and ends in the
            // catch, posting 10.
            if (activity.topicId.equals("0")) {
                params.put("action", "zhuanti_question");
                params.put("zhuanti_id", (new StringBuilder(String.valueOf(activity.questionBean.getType()))).toString());
                params.put("study_exercise_id", "0");
                params.put("subject_id",activity.questionBean.getFileName());
                params.put("type", "1");
                // In this branch questionBean's type, file name and path are sent as zhuanti_id,
                // subject_id and difficulty.
                params.put("difficulty", activity.questionBean.getPath());
                if(activity.stepStudy)
                {
                	params.put("count", "10");
                }
                else
                {
                	params.put("count", "20");
                }
                
            } else {
                params.put("action", "exercise_and_exam_content");
                params.put("study_exercise_id", activity.topicId);
            }
            String result = HttpClient.request(activity.getText(R.string.hxurl) + "exercise_query", params, credentials, "GET","utf-8");
            System.out.println("*******************-" + result);
            if (activity.topicId.equals("0")) {
            	activity.favoriteList = ExamJsonParser.parseUndoneQuestions(result);
            } else {
            	activity.favoriteList = ExamJsonParser.parseExamListQuestions(result);
            }
            if (activity.favoriteList.size() != 0) {
                // The dialog is shown before LoadExerciseRunnable starts, so it covers the second
                // stage; the handler cases that follow dismiss it.
                activity.showLoadingDialog();
                new Thread(new LoadExerciseRunnable(activity, (byte) 0)).start();
            } else {
                activity.handler.sendEmptyMessage(10);
            }
        } catch (Exception exception) {

            activity.handler.sendEmptyMessage(10);
        }
    }
}
