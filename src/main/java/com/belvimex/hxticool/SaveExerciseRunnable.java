/*
 * Submits the finished exam result to the exercise_post endpoint from a worker thread. It loads
 * the exercise's topics from the local database into an answer list JSON and writes the collected
 * answer ids into the exercise as a JSON array. It then builds the post body with the mode id, the
 * elapsed seconds and a true flag, and sends it by POST with the session credentials. The flag in
 * the reply decides which code reaches the activity's handler.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

final class SaveExerciseRunnable
    implements java.lang.Runnable
{

    public final void run()
    {
        // Credential parameters, kept separate from the request parameters in params and passed
        // to HttpClient as its own map.
        Map credentials = new HashMap();
        credentials.put("token", activity.session.getToken());
        credentials.put("username", activity.session.getUsername());
        credentials.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "saveExamResult");
        String topicIds = activity.exercise.getTopicIds();
        activity.session.getUserId();
        String answerListJson = ExamJsonParser.buildAnswerListJson(DbManager.loadTopics(topicIds));
        // Build a JSON array literal of the answer ids
        String answerIdsJson = "[";
        for (int i = 0; i < activity.examAnswerIds.size(); i++)
        {
            // The last id closes the bracket and every other id is followed by a comma. For ids
            // "7" and "9" the string grows from [ to ["7", and then to ["7","9"].
            if (i == activity.examAnswerIds.size() - 1)
            {
                answerIdsJson = answerIdsJson + "\"" + (String)activity.examAnswerIds.get(i) + "\"]";
            } else
            {
                answerIdsJson = answerIdsJson + "\"" + (String)activity.examAnswerIds.get(i) + "\",";
            }
        }
        // An empty list is sent as an empty array.
        if (activity.examAnswerIds.size() == 0)
        {
            // This is needed because the loop never runs for an empty list and would leave the
            // unclosed "[".
            answerIdsJson = "[]";
        }
        // The ids are set on the same exercise object that is passed to buildExamPostJson next.
        activity.exercise.setAnswerIds(answerIdsJson);
        String postJson;
        try
        {
            // The last argument is always true here, while SaveHistoryRunnable passes its flag
            // field, which starts false.
            postJson = ExamJsonParser.buildExamPostJson(activity.exercise, activity.mode.getId(), answerListJson, new StringBuilder(String.valueOf(activity.elapsedSeconds)).toString(), true);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // If building the JSON fails, postJson stays null, and that null is still put into
            // params and sent.
            postJson = null;
        }
        params.put("data", postJson);
        String url = activity.getText(R.string.hxurl) + "exercise_post";
        try
        {
            String response = HttpClient.request(url, params, credentials, "POST", "utf-8");
            Logger.log("tt", "GetId:" + response);
            // Type 1 exercises report 203 and all others report 110; a false flag or any
            // exception reports 6 instead.
            if (!ExamJsonParser.parseFlagTrue(response))
            {
                activity.handler.sendEmptyMessage(6);
            } else
            if (activity.exercise.getType() == 1)
            {
                activity.handler.sendEmptyMessage(203);
            } else
            {
                activity.handler.sendEmptyMessage(110);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(6);
        }
    }

    private SaveExerciseRunnable(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    SaveExerciseRunnable(TicoolActivity ticoolactivity, byte byte0)
    {
        this(ticoolactivity);
    }

    final TicoolActivity activity;
}
