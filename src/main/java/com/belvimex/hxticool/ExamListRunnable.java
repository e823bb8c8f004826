package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Queries one page of papers, up to 50, where category 2 selects "zhenti" with type 1 and any
 * other category selects "mingxiao" with type 2.
 */
final class ExamListRunnable
    implements java.lang.Runnable
{

    public final void run()
    {
        Map hashmap = new HashMap();
        hashmap.put("token", activity.session.getToken());
        hashmap.put("username", activity.session.getUsername());
        hashmap.put("logintype", "1");
        HashMap hashmap1 = new HashMap();
        if (activity.categoryId == 2)
        {
            hashmap1.put("action", "zhenti");
        } else
        {
            hashmap1.put("action", "mingxiao");
        }
        hashmap1.put("limit", "50");
        hashmap1.put("page", String.valueOf(activity.currentPage));
        hashmap1.put("section_id", activity.getString(R.string.program_id));
        boolean isEmpty = activity.years.equals("");
        // Only the first four characters (the year) are sent
        if (activity.years.length() > 4 & !isEmpty)
        {
            hashmap1.put("year", activity.years.substring(0, 4));
        } else
        {
            hashmap1.put("year", activity.years);
        }
        // The request key is spelled "provice", as the server expects.
        hashmap1.put("provice", new StringBuilder(String.valueOf(activity.area)).toString());
        hashmap1.put("subject", new StringBuilder(String.valueOf(activity.subjectId)).toString());
        if (activity.categoryId == 2)
        {
            hashmap1.put("type", "1");
        } else
        {
            hashmap1.put("type", "2");
        }
        try
        {
            String s = HttpClient.request(activity.getText(R.string.hxurl) + "exercise_query", hashmap1, hashmap, "GET", "utf-8");
            Logger.log("tt", s);
            ExamSummary summary = ExamJsonParser.parseZhentiPage(s, activity.categoryId);
            // A null summary and a zero count both send 6; an exception sends 4.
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
            activity.handler.sendEmptyMessage(4);
            exception.printStackTrace();
        }
    }

    private ExamListRunnable(ZhenAndExmaListActivity zhenandexmalistactivity)
    {
        activity = zhenandexmalistactivity;
    }

    ExamListRunnable(ZhenAndExmaListActivity zhenandexmalistactivity, byte byte0)
    {
        this(zhenandexmalistactivity);
    }

    final ZhenAndExmaListActivity activity;
}
