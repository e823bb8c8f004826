/*
 * Background job that exports the good-or-bad records from dbManager for the grade id and posts
 * them to the offline_collect_ti path, with the account and password kept on the activity. It
 * reports to activity.handler: 4 when the response flag is true, and 6 when the flag is false or
 * any exception occurs.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class UploadRunnable implements Runnable {
	
	final OffLineMainActivity activity;
    
    private UploadRunnable(OffLineMainActivity activity) {
        this.activity = activity;
    }

    UploadRunnable(OffLineMainActivity activity, byte unused) {
        this(activity);
    }
    

	@Override
	public final void run() {
        Map<String, String> param = new HashMap<String, String>();
        // title holds the password, which is sent through CacheCleaner.sha256 rather than as
        // typed, with login type 2 and the account from subtitle.
        param.put("password", CacheCleaner.sha256(activity.title));
        param.put("logintype", "2");
        param.put("username", activity.subtitle);
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("content", activity.dbManager.exportGoodOrBadJson(activity.getString(R.string.gradeid)));
            String result = HttpClient.sendRequest(
                    activity.getText(R.string.hxurl).toString() + "history/offline_collect_ti", data
                    , param, "POST", "utf-8");
            Logger.log("tt", "addBook:" + result);
            boolean success = ExamJsonParser.parseFlagStatus(result);
            if (success) {
                activity.handler.sendEmptyMessage(4);
                return;
            }
            activity.handler.sendEmptyMessage(6);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(6);
        }
	}

}
