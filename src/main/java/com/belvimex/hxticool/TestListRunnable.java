/*
 * Fetches the grade's tests from the test/list/all endpoint on a worker thread and stores the
 * parsed records as the activity's items. It posts 1 when there are records, and 0 when there are
 * none or the request fails. TowDomeHandler builds the list adapter on 1 and only hides the
 * loading view on 0.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;

final class TestListRunnable
    implements java.lang.Runnable
{

    TestListRunnable(TowDomeActivity towdomeactivity)
    {
        activity = towdomeactivity;
    }

    public final void run()
    {
        Map headers = new HashMap();
        // While isLoading is set, the credentials come from the saved preferences, with "-1" for a
        // missing email or token; otherwise they come from the session.
        if (activity.isLoading)
        {
            headers.put("username", activity.prefs.getString("email", "-1"));
            headers.put("token", activity.prefs.getString("token", "-1"));
        } else
        {
            headers.put("token", activity.session.getToken());
            headers.put("username", activity.session.getUsername());
        }
        headers.put("logintype", "1");
        Map params = new HashMap();
        params.put("list_type", "2");
        params.put("grade", TowDomeActivity.context.getString(R.string.gradeid));
        try
        {
            String response = HttpClient.request(activity.getText(R.string.hxurl) + "test/list/all", params, headers, "GET", "utf-8");
            activity.items = ExamJsonParser.parseTestRecords(response);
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
