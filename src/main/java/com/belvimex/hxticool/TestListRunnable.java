package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the test records list for TowDomeActivity.
 */
final class TestListRunnable
    implements java.lang.Runnable
{

    TestListRunnable(TowDomeActivity towdomeactivity)
    {
        activity = towdomeactivity;
    }

    public final void run()
    {
        Map hashmap = new HashMap();
        // While isLoading is true, the credentials come from stored preferences, with "-1" when a
        // key is missing; otherwise they come from the session.
        if (activity.isLoading)
        {
            hashmap.put("username", activity.prefs.getString("email", "-1"));
            hashmap.put("token", activity.prefs.getString("token", "-1"));
        } else
        {
            hashmap.put("token", activity.session.getToken());
            hashmap.put("username", activity.session.getUsername());
        }
        hashmap.put("logintype", "1");
        Map hashmap1 = new HashMap();
        hashmap1.put("list_type", "2");
        hashmap1.put("grade", TowDomeActivity.context.getString(R.string.gradeid));
        try
        {
            String s = HttpClient.request(activity.getText(R.string.hxurl) + "test/list/all", hashmap1, hashmap, "GET", "utf-8");
            activity.items = ExamJsonParser.parseTestRecords(s);
            // An empty list and a failure both send 0, so the handler only hides the loading
            // indicator.
            if (activity.items.size() == 0)
            {
                activity.handler.sendEmptyMessage(0);
            } else
            {
                activity.handler.sendEmptyMessage(1);
            }
        }
        catch (Exception exception)
        {
            activity.handler.sendEmptyMessage(0);
            exception.printStackTrace();
        }
    }

    final TowDomeActivity activity;
}
