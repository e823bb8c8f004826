/*
 * Requests per-subject exercise statistics for the chart screen on a background thread, stores the
 * parsed records on the activity and tells its handler whether to draw. Credentials come from the
 * global AppConfig session, while subject and days come from the activity.
 */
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

    public final void run() {
        Map headers = new HashMap();
        headers.put("token", AppConfig.userSession.getToken());
        headers.put("username", AppConfig.userSession.getUserName());
        headers.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "exercise_stat_subject");
        params.put("user_id", AppConfig.userSession.getUserId());
        params.put("section_id", chartActivity.getString(R.string.program_id));
        params.put("subject_id", (new StringBuilder(String.valueOf(chartActivity.subject))).toString());
        params.put("day_num", (new StringBuilder(String.valueOf(chartActivity.days))).toString());
        try {
            String response = HttpClient.sendRequest((new StringBuilder(String.valueOf(chartActivity.getText(R.string.hxurl)))).append("exercise_query").toString(), params, headers, "GET", "utf-8");
            Logger.logError("tt", response);
            chartActivity.records = ExamJsonParser.parseDailyStats(response);
            // The records are stored on the activity before the handler is told to draw, and an
            // empty list posts 100 just as a failed request does.
            if (chartActivity.records.size() > 0)
                chartActivity.handler.sendEmptyMessage(0);
            else
                chartActivity.handler.sendEmptyMessage(100);
        } catch (Exception exception) {
            // Any failure in the request or in parsing also ends in code 100, the no-information
            // toast.
            exception.printStackTrace();
            chartActivity.handler.sendEmptyMessage(100);
        }
    }
}
