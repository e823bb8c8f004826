package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

//重置密码网络异步任务
final class ResetPwTask implements Runnable {
    final ResetPwActivity activity;
    String password;

    public ResetPwTask(ResetPwActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    /**
     * The old password goes in the headers as the login and the new one in the body, both encoded
     * the same way. Success sends 1, a wrong old password (401) 5 and any other exception 2.
     */
    @Override
    public final void run() {
        String oldPw = activity.oldPwField.getText().toString();
        Map<String, String> header = new HashMap<String, String>();
        header.put("username", activity.userInfo.getUserName());
        header.put("logintype", "2");
        Map<String, String> params = new HashMap<String, String>();
        header.put("password", CacheCleaner.sha256(oldPw));
        params.put("password", CacheCleaner.sha256(password));
        params.put("_method", "PUT");
        try {
            // The reply body is not checked; success is any call that does not throw.
            String response = "st:::" + HttpClient.requestText(activity.getText(R.string.hxurl) + "user", params, header, "PUT", "utf-8");
            Logger.flush();
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage("401".equals(e.getMessage()) ? 5 : 2);
        }

    }
}
