package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Posts the exercise history with the "saveHistory" action to the same exercise_post endpoint.
 */
final class SaveHistoryRunnable
    implements java.lang.Runnable
{

    SaveHistoryRunnable(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
        // flag starts false and is passed to buildExamPostJson, so callers set it before the
        // thread runs to change it.
        flag = false;
    }

    public final void run()
    {
        Map hashmap = new HashMap();
        hashmap.put("token", activity.session.getToken());
        hashmap.put("username", activity.session.getUsername());
        hashmap.put("logintype", "1");
        Map hashmap1 = new HashMap();
        hashmap1.put("action", "saveHistory");
        String topicIds = activity.exercise.getTopicIds();
        activity.session.getUserId();
        String answerListJson = ExamJsonParser.buildAnswerListJson(DbManager.loadTopics(topicIds));
        // Build a JSON array literal of the history ids
        String s1 = "[";
        // Same quoting as in SaveExerciseRunnable: history ids x and y give ["x","y"].
        for (int i = 0; i < activity.historyIds.size(); i++)
        {
            if (i == activity.historyIds.size() - 1)
            {
                s1 = s1 + "\"" + (String)activity.historyIds.get(i) + "\"]";
            } else
            {
                s1 = s1 + "\"" + (String)activity.historyIds.get(i) + "\",";
            }
        }
        // An empty list is sent as an empty array.
        if (activity.historyIds.size() == 0)
        {
            s1 = "[]";
        }
        // The history ids go into the exercise's answer ids, which buildExamPostJson then reads.
        activity.exercise.setAnswerIds(s1);
        String s;
        try
        {
            s = ExamJsonParser.buildExamPostJson(activity.exercise, activity.mode.getId(), answerListJson, new StringBuilder(String.valueOf(activity.elapsedSeconds)).toString(), flag);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // A JSON error leaves "data" null and the post is still made.
            s = null;
        }
        hashmap1.put("data", s);
        String s2 = activity.getText(R.string.hxurl) + "exercise_post";
        try
        {
            String response = HttpClient.request(s2, hashmap1, hashmap, "POST", "utf-8");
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
            // On failure 201 is sent first and then 100, so the handler always receives 100.
            activity.handler.sendEmptyMessage(201);
            activity.handler.sendEmptyMessage(100);
        }
    }

    final TicoolActivity activity;
    boolean flag;
}
