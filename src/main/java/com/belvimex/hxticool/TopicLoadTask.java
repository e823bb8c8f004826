/*
 * Background job that fetches one page of offline packages for DotopicActivity with a GET to the
 * hxurl resource plus offlinedown/list, using the subject's token and username as headers. The
 * query carries grade, a page size of 50, a record offset, type, subject id, year and an empty
 * area. The parsed list is stored in activity.subjects. An empty list or any exception sends
 * message 0 to uiHandler; otherwise message 1 carries the list.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;

final class TopicLoadTask implements Runnable {
	final DotopicActivity activity;
	
	TopicLoadTask(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

	@Override
	public final void run()
    {
        HashMap headers = new HashMap();
        headers.put("token", activity.subject.getToken());
        headers.put("username", activity.subject.getUsername());
        headers.put("logintype", "1");
        HashMap params = new HashMap();
        params.put("grade", DotopicActivity.instance.getString(R.string.gradeid));
        params.put("pagesize", "50");
        // The offset is position times 50, so position 2 requests records starting at 100.
        // TopicScrollListener raises position before each new load.
        params.put("recordfrom", (new StringBuilder()).append(activity.position * 50).toString());
        params.put("type", activity.categoryId);
        params.put("subject_id", (new StringBuilder()).append(activity.subjectId).toString());
        params.put("years", activity.year);
        params.put("area", "");
        try
        {
            String response = HttpClient.request((new StringBuilder()).append(DotopicActivity.instance.getText(R.string.hxurl)).append("offlinedown/list").toString(), params, headers, "GET", "utf-8");
            activity.subjects = ExamJsonParser.parseDownloadPackages(response);
            if(activity.subjects.size() == 0)
            {
                activity.uiHandler.sendEmptyMessage(0);
            } else
            {
                Message message = new Message();
                message.what = 1;
                message.obj = activity.subjects;
                activity.uiHandler.sendMessage(message);
            }
        }
        catch(Exception exception)
        {
            activity.uiHandler.sendEmptyMessage(0);
            exception.printStackTrace();
        }
    }
}
