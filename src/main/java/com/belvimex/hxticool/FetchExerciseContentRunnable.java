/*
 * Downloads the content of the current exercise on a worker thread, stores the parsed list on the
 * activity and reports through the activity's handler. It sends the study exercise id with session
 * headers to the exercise_query endpoint. It then posts 205 for an empty list, 204 otherwise, or 6
 * on any exception.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class FetchExerciseContentRunnable
    implements java.lang.Runnable
{

    public final void run()
    {
        Map headers = new HashMap();
        headers.put("token", activity.session.getToken());
        headers.put("username", activity.session.getUsername());
        headers.put("logintype", "1");
        Map params = new HashMap();
        params.put("action", "exercise_and_exam_content");
        params.put("from_id", "1");
        params.put("study_exercise_id", new StringBuilder(String.valueOf(activity.exercise.getStudyExerciseId())).toString());
        try
        {
            String response = HttpClient.request(activity.getText(R.string.hxurl) + "exercise_query", params, headers, "GET", "utf-8");
            activity.exerciseList = ExamJsonParser.parseAndCacheAnswers(activity.session.getUserId(), activity.exercise, response, activity);
            if (activity.exerciseList.size() == 0)
            {
                // loaded is set on both the empty and the non-empty path, but not when the request
                // or the parse throws.
                activity.loaded = true;
                activity.handler.sendEmptyMessage(205);
            } else
            {
                activity.loaded = true;
                // Every question answered: submit the result
                if (activity.exerciseList.size() >= activity.questionIds.size())
                {
                    // With 10 question ids and 10 parsed entries the save thread starts; with 9 it
                    // does not. The list is emptied right after that thread starts, before 204 is
                    // posted.
                    new Thread(new SaveExerciseRunnable(activity, (byte)0)).start();
                    activity.exerciseList.clear();
                }
                activity.handler.sendEmptyMessage(204);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(6);
        }
    }

    private FetchExerciseContentRunnable(TicoolActivity ticoolactivity)
    {
        activity = ticoolactivity;
    }

    /**
     * The byte argument is ignored and only selects this constructor.
     */
    FetchExerciseContentRunnable(TicoolActivity ticoolactivity, byte byte0)
    {
        this(ticoolactivity);
    }

    final TicoolActivity activity;
}
