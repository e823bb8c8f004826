package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;

/**
 * Fetches one page of 50 download packages and posts it to the activity handler.
 */
final class TopicLoadTask implements Runnable {
	final DotopicActivity activity;
	
	TopicLoadTask(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

	@Override
	public final void run()
    {
        HashMap hashmap = new HashMap();
        hashmap.put("token", activity.subject.getToken());
        hashmap.put("username", activity.subject.getUsername());
        hashmap.put("logintype", "1");
        HashMap hashmap1 = new HashMap();
        hashmap1.put("grade", DotopicActivity.instance.getString(R.string.gradeid));
        hashmap1.put("pagesize", "50");
        // Offset is page times 50, e.g. position 2 starts at record 100.
        hashmap1.put("recordfrom", (new StringBuilder()).append(activity.position * 50).toString());
        hashmap1.put("type", activity.categoryId);
        hashmap1.put("subject_id", (new StringBuilder()).append(activity.subjectId).toString());
        hashmap1.put("years", activity.year);
        hashmap1.put("area", "");
        try
        {
            String s = HttpClient.request((new StringBuilder()).append(DotopicActivity.instance.getText(R.string.hxurl)).append("offlinedown/list").toString(), hashmap1, hashmap, "GET", "utf-8");
            activity.subjects = ExamJsonParser.parseDownloadPackages(s);
            // An empty result and a failed request both send message 0.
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
