/*
 * Saves the current question for CheckItemActivity with a PUT to the history endpoint, run off the
 * UI thread. It reports to the activity's handler with 4 on success, 11 or 12 carrying the value 2
 * when the exception message is "202" or "403", and 6 for any other failure.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存试题线程
 *
 */
final class SaveRunnable implements Runnable {
    final CheckItemActivity activity;

    SaveRunnable(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, String> httpheaders = new HashMap<String, String>();
        httpheaders.put("token", activity.userInfo.getToken());
        httpheaders.put("username", activity.userInfo.getUsername());
        httpheaders.put("logintype", "1");

        Map<String, String> param = new HashMap<String, String>();
        param.put("_method", "PUT");
        param.put("dbtype", "1");
        param.put("grade", activity.getString(R.string.gradeid));
        // ti_id and subjectid both come from the question at activity.index when the thread runs.
        // An index outside the list throws before the try, and the thread ends without sending any
        // message.
        param.put("ti_id", activity.questions.get(activity.index).getKey());
        param.put("bookcode", "2");
        param.put("subjectid", activity.questions.get(activity.index).getFooter() + "");
        param.put("force", "1");
        try {
            String response = HttpClient.sendRequestFixedTimeout(activity.getText(R.string.hxurl) + "history", param, httpheaders, "PUT", "utf-8");
            Logger.logError("tt", "addBook:" + response);
            // 4 only means the call did not throw, because the response is only logged.
            activity.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            // The null or empty check comes first, so the equals calls below never run on a null
            // message.
            if (message == null || message.equals("")) {
                e.printStackTrace();
                // 认证失效，重新登录
                activity.handler.sendEmptyMessage(6);
            } else if (message.equals("202")) {
                // 202 and 403 send 11 and 12, each with the good book's code 2; any other message
                // sends 6.
                Message newMessage = new Message();
                newMessage.what = 11;
                newMessage.obj = 2;
                activity.handler.sendMessage(newMessage);
            } else if (message.equals("403")) {
                Message newMessage = new Message();
                newMessage.what = 12;
                newMessage.obj = 2;
                activity.handler.sendMessage(newMessage);
            } else {
                activity.handler.sendEmptyMessage(6);
            }
        }
    }
}
