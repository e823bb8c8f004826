/*
 * Posts the exercise's progress to the exercise_post endpoint under the saveHistory action, from a
 * worker thread. It follows the same steps as the exam save: the topics from the local database
 * become an answer list JSON, the history ids become a JSON array set on the exercise, and the
 * body is built with the mode id, the elapsed seconds and the flag field. Every path ends with
 * code 100 reaching the handler.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

final class SaveHistoryRunnable
    implements java.lang.Runnable
{

    SaveHistoryRunnable(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
        flag = false;
    }

    public final void run()
    {
        Map credentials = new HashMap();
        credentials.put("token", activity.session.getToken());
        credentials.put("username", activity.session.getUsername());
        credentials.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "saveHistory");
        String topicIds = activity.exercise.getTopicIds();
        activity.session.getUserId();
        String answerListJson = ExamJsonParser.buildAnswerListJson(DbManager.loadTopics(topicIds));
        // Build a JSON array literal of the history ids
        String historyIdsJson = "[";
        for (int i = 0; i < activity.historyIds.size(); i++)
        {
            // For ids "3" and "5" the loop builds ["3","5"]; a single id "3" gives ["3"].
            if (i == activity.historyIds.size() - 1)
            {
                historyIdsJson = historyIdsJson + "\"" + (String)activity.historyIds.get(i) + "\"]";
            } else
            {
                historyIdsJson = historyIdsJson + "\"" + (String)activity.historyIds.get(i) + "\",";
            }
        }
        // An empty list is sent as an empty array.
        if (activity.historyIds.size() == 0)
        {
            // This is needed because the loop never runs for an empty list and would leave the
            // unclosed "[".
            historyIdsJson = "[]";
        }
        activity.exercise.setAnswerIds(historyIdsJson);
        String postJson;
        try
        {
            postJson = ExamJsonParser.buildExamPostJson(activity.exercise, activity.mode.getId(), answerListJson, new StringBuilder(String.valueOf(activity.elapsedSeconds)).toString(), flag);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // If building the JSON fails, postJson stays null, and that null is still sent as the
            // data value.
            postJson = null;
        }
        params.put("data", postJson);
        String url = activity.getText(R.string.hxurl) + "exercise_post";
        try
        {
            String response = HttpClient.request(url, params, credentials, "POST", "utf-8");
            Logger.log("tt", "GetId:" + response);
            // Both outcomes send 100; a false flag sends 201 first, as a failure does.
            if (ExamJsonParser.parseFlagTrue(response))
            {
                activity.handler.sendEmptyMessage(100);
            } else
            {
                activity.handler.sendEmptyMessage(201);
                activity.handler.sendEmptyMessage(100);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(201);
            activity.handler.sendEmptyMessage(100);
        }
    }

    final TicoolActivity activity;
    /**
     * Starts false and is passed as the last argument to buildExamPostJson; it is not final, so it
     * can be changed between construction and run.
     */
    boolean flag;
}
