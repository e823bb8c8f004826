/*
 * Fetches one page of exam papers for the list activity on a worker thread and reports back
 * through the activity's handler. It builds session credential headers, then query parameters from
 * the activity's category, page, year, area and subject, and calls the exercise_query endpoint. It
 * posts code 5 with the parsed page, code 6 when nothing came back, or code 4 on any exception.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class ExamListRunnable
    implements java.lang.Runnable
{

    public final void run()
    {
        Map headers = new HashMap();
        headers.put("token", activity.session.getToken());
        headers.put("username", activity.session.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        // Category 2 selects the zhenti action and, further down, type 1; any other category
        // selects mingxiao and type 2.
        if (activity.categoryId == 2)
        {
            params.put("action", "zhenti");
        } else
        {
            params.put("action", "mingxiao");
        }
        params.put("limit", "50");
        params.put("page", String.valueOf(activity.currentPage));
        params.put("section_id", activity.getString(R.string.program_id));
        boolean isEmpty = activity.years.equals("");
        // Only the first four characters (the year) are sent
        if (activity.years.length() > 4 & !isEmpty)
        {
            // For example, a years value of "2019-2020" is longer than four characters and is sent
            // as "2019".
            params.put("year", activity.years.substring(0, 4));
        } else
        {
            // Values of four characters or fewer, the empty string included, are sent unchanged.
            params.put("year", activity.years);
        }
        params.put("provice", new StringBuilder(String.valueOf(activity.area)).toString());
        params.put("subject", new StringBuilder(String.valueOf(activity.subjectId)).toString());
        if (activity.categoryId == 2)
        {
            params.put("type", "1");
        } else
        {
            params.put("type", "2");
        }
        try
        {
            String response = HttpClient.request(activity.getText(R.string.hxurl) + "exercise_query", params, headers, "GET", "utf-8");
            Logger.log("tt", response);
            ExamSummary summary = ExamJsonParser.parseZhentiPage(response, activity.categoryId);
            // A null parse result and a zero count are handled alike: both post 6, which only
            // toasts and leaves the page counter where it was.
            if (summary == null)
            {
                activity.handler.sendEmptyMessage(6);
            } else if (summary.getCounts() == 0)
            {
                activity.handler.sendEmptyMessage(6);
            } else
            {
                Message message = new Message();
                message.what = 5;
                message.obj = summary;
                activity.handler.sendMessage(message);
            }
        }
        catch (Exception exception)
        {
            // A failed request or parse posts 4, which only toasts, so currentPage is not
            // advanced.
            activity.handler.sendEmptyMessage(4);
            exception.printStackTrace();
        }
    }

    private ExamListRunnable(ZhenAndExmaListActivity zhenandexmalistactivity)
    {
        activity = zhenandexmalistactivity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    ExamListRunnable(ZhenAndExmaListActivity zhenandexmalistactivity, byte byte0)
    {
        this(zhenandexmalistactivity);
    }

    final ZhenAndExmaListActivity activity;
}
