/*
 * Requests one block of topics for the activity's grade and subject from the zhuanti/list endpoint
 * on a worker thread and reports through the activity's handler. A non-empty parse result is
 * posted as code 5, and its size is kept in loadedCount. An empty result posts 6. An exception
 * whose message is "301" resets loadedCount to 0 and posts 6, and any other exception posts 4.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class TopicListRunnable
    implements java.lang.Runnable
{

    private TopicListRunnable(TopicActivity topicactivity)
    {
        activity = topicactivity;
    }

    TopicListRunnable(TopicActivity topicactivity, byte byte0)
    {
        this(topicactivity);
    }

    public final void run()
    {
        Map headers = new HashMap();
        headers.put("token", activity.session.getToken());
        headers.put("username", activity.session.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        // The condition string has the form grade_id:<grade>;subject_id:<subject>.
        params.put("condition", "grade_id:" + activity.getString(R.string.gradeid) + ";subject_id:" + activity.subjectId);
        try
        {
            // Pages of 100 topics each
            String response = HttpClient.request(activity.getText(R.string.hxurl) + "zhuanti/list/" + (activity.pageNumber - 1) * 100 + "," + activity.pageNumber * 100 + "/id;name;knowledge_list", params, headers, "GET", "utf-8");
            Logger.log("tt", "zhuanti:" + response);
            // dataStore must be set before this runs, since its index is passed to the parser; a
            // null dataStore throws here, and because that message is not "301" it posts 4.
            ArrayList list = ExamJsonParser.parseExerciseTopics(response, activity.categoryId, activity.subjectId, activity.dataStore.getIndex(), false);
            if (list.size() <= 0)
            {
                activity.handler.sendEmptyMessage(6);
            } else
            {
                activity.loadedCount = list.size();
                Message message = new Message();
                message.what = 5;
                message.obj = list;
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception exception)
        {
            // getMessage can return null, so it is checked before the string comparison.
            if (exception.getMessage() != null)
            {
                if (exception.getMessage().equals("301"))
                {
                    activity.loadedCount = 0;
                    activity.handler.sendEmptyMessage(6);
                } else
                {
                    activity.handler.sendEmptyMessage(4);
                }
            } else
            {
                activity.handler.sendEmptyMessage(4);
            }
            exception.printStackTrace();
        }
    }

    final TopicActivity activity;
}
