package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class ChartLoaderThread implements Runnable {
    final ChartActivity chartActivity;

    ChartLoaderThread(ChartActivity activity) {
        chartActivity = activity;
    }

    /**
     * Runs off the UI thread. Results come back only through the activity's handler: code 0 draws
     * the chart and code 100 reports failure.
     */
    public final void run() {
        Map map = new HashMap();
        map.put("token", AppConfig.userSession.getToken());
        map.put("username", AppConfig.userSession.getUserName());
        map.put("logintype", "1");
        Map map1 = new HashMap();
        map1.put("action", "exercise_stat_subject");
        map1.put("user_id", AppConfig.userSession.getUserId());
        map1.put("section_id", chartActivity.getString(R.string.program_id));
        map1.put("subject_id", (new StringBuilder(String.valueOf(chartActivity.subject))).toString());
        map1.put("day_num", (new StringBuilder(String.valueOf(chartActivity.days))).toString());
        try {
            // The URL is the configured base with "exercise_query" appended. Query parameters go
            // in the first map and session values in the second.
            String s1 = HttpClient.sendRequest((new StringBuilder(String.valueOf(chartActivity.getText(R.string.hxurl)))).append("exercise_query").toString(), map1, map, "GET", "utf-8");
            Logger.logError("tt", s1);
            chartActivity.records = ExamJsonParser.parseDailyStats(s1);
            if (chartActivity.records.size() > 0)
                chartActivity.handler.sendEmptyMessage(0);
            else
                chartActivity.handler.sendEmptyMessage(100);
        } catch (Exception exception) {
            // Any exception, including a parse failure, posts code 100, so the progress indicator
            // is still hidden.
            exception.printStackTrace();
            chartActivity.handler.sendEmptyMessage(100);
        }
    }
}
