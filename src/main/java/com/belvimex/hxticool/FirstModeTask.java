/*
 * Submits a note with visible set to 0 for DohomeworkActivity on a background thread. It uploads
 * the images first, then posts the note text and the names of the picked image files to
 * notes_exercise, and keeps the response in activity.content. The result reaches
 * activity.uiHandler as a code: 1 for a true flag, 3 otherwise, 2 for a "401" error, 6 when the
 * image upload or the parsing fails, and 100 for other request errors.
 */
package com.belvimex.hxticool;

import android.util.Log;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交笔记（visible 为 0）
 *
 */
final class FirstModeTask extends Thread {
    final DohomeworkActivity activity;

    FirstModeTask(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If the images fail to upload, 6 is sent and the note is never posted.
            activity.uploadImages();
        } catch (Exception e) {
            activity.uiHandler.sendEmptyMessage(6);
            return;
        }
        Map<String, String> httpheaders = new HashMap<String, String>();
        httpheaders.put("token", activity.userInfo.getToken());
        httpheaders.put("username", activity.userInfo.getUsername());
        httpheaders.put("logintype", "1");

        HashMap<String, String> params = new HashMap<String, String>();

        Log.i("tag", "-------------------------------------------------------------------------");
        StringBuffer sb = new StringBuffer();
        // Builds a comma list of file names from the path slots. For example, slots
        // "/x/thumb_1.jpg", null and "/x/thumb_2.jpg" give "thumb_1.jpg,thumb_2.jpg," because the
        // null slot throws and is skipped.
        for (int i = 0; i < activity.picPaths.length; i++) {
            try {
                String fileName = activity.picPaths[i].substring(activity.picPaths[i].lastIndexOf("/") + 1, activity.picPaths[i].length());
                System.out.println(fileName);
                sb.append(fileName + ",");
            } catch (NullPointerException e) {
                continue; // 该位置没有图片
            }
        }
        Log.i("tag", "------------------------2--------------------------------------------------");
        params.put("action", "add_notes");
        params.put("user_id", AppConfig.userSession.getUserId());
        params.put("exam_id", activity.examId);
        params.put("ti_id", activity.questionId);
        // URLEncoder.encode with one argument uses the platform's default charset.
        params.put("content", URLEncoder.encode(activity.contentInput.getText().toString()));
        params.put("visible", "0");
        params.put("grade_id", DohomeworkActivity.appContext.getString(R.string.gradeid));
        params.put("subject_id", activity.subjectId);
        // The trailing comma is cut off, and when there are no images the value is null rather
        // than an empty string.
        params.put("pic_content", sb.length() == 0 ? null : sb.toString().substring(0, sb.length() - 1));
        params.put("user_id", AppConfig.userSession.getUserId());
        try {
            activity.content = HttpClient.sendRequestFixedTimeout(activity.getText(R.string.hxurl) + "notes_exercise?0,10", params, httpheaders, "POST", "utf-8");
            Log.i("tag", "-st看--------" + activity.content);
            try {
                // A null flag throws inside this try and ends in 6, so in practice only a true
                // flag gives 1.
                Boolean success = ExamJsonParser.parseFlagStatus(activity.content);
                if (!success.equals("false") && success) {
                    activity.uiHandler.sendEmptyMessage(1);
                } else {
                    activity.uiHandler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                activity.uiHandler.sendEmptyMessage(6);
                e.printStackTrace();
            }
        } catch (Exception e) {
            // A missing exception message is handled like any other failure and gives 100. Only
            // the exact text "401" maps to 2.
            if (e.getMessage() == null) {
                activity.uiHandler.sendEmptyMessage(100);
            } else if (e.getMessage().equals("401")) {
                activity.uiHandler.sendEmptyMessage(2);
            } else {
                activity.uiHandler.sendEmptyMessage(100);
            }
            e.printStackTrace();
        }
    }
}
