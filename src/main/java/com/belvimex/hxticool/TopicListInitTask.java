/*
 * Background job that sends a GET for init_setting to the hxurl resource plus exercise_query, with
 * token, username and logintype headers. The response is parsed into the grid stored in
 * subjectGroups, and addItem is called once per non-null cell. Message 1 carrying the grid then
 * goes to the activity's handler. Any exception sends message 0 instead.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;

final class TopicListInitTask implements Runnable {
	final DotopicListActivity activity;
	
	private TopicListInitTask(DotopicListActivity dotopiclistactivity)
    {
        activity = dotopiclistactivity;
    }

	TopicListInitTask(DotopicListActivity dotopiclistactivity, byte b)
    {
        this(dotopiclistactivity);
    }

	@Override
	public final void run() {
		try
        {
            HashMap headers = new HashMap();
            headers.put("token", activity.user.getToken());
            headers.put("username", activity.user.getUsername());
            headers.put("logintype", "1");
            HashMap params = new HashMap();
            params.put("action", "init_setting");
            String response = HttpClient.request((new StringBuilder(String.valueOf(activity.getText(R.string.hxurl)))).append("exercise_query").toString(), params, headers, "GET", "utf-8");
            activity.subjectGroups = ExamJsonParser.parseInitSettingGrid(response);
            // Only the first 5 rows and 9 columns are scanned. A parsed grid smaller than that
            // throws an index exception, which ends in the catch and sends 0. For example, 3
            // non-null cells in range mean three addItem calls.
            for (int i = 0; i < 5; i++)
            {
                for (int j = 0; j < 9; j++)
                {
                    if (activity.subjectGroups[i][j] == null)
                    {
                        continue;
                    }
                    activity.addItem();
                }

            }

            Message message = new Message();
            message.what = 1;
            message.obj = activity.subjectGroups;
            activity.handler.sendMessage(message);
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            activity.handler.sendEmptyMessage(0);
            return;
        }
	}
}
