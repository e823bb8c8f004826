/*
 * Handles taps on a package row in DotopicActivity. When activity.subject is not VIP, a toast is
 * shown, ZhifuActivity is started for result with request code 30, and nothing else happens.
 * Otherwise the DownloadTask at the tapped index of pendingItems decides: count 0 starts a
 * download if today's finished downloads for the user are within AppConfig.dailyDownloadLimit.
 * Count 2 opens the offline topic from its paths, author and size, and other counts are ignored.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final DotopicActivity activity;
	
	TopicItemClickListener(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		if(!activity.subject.isVip())
        {
            IntentHelper.showToast(DotopicActivity.instance, "\u8D76\u7D27\u6210\u4E3Avip\u7528\u6237\u5427\uFF0C\u9A9A\u5E74\uFF01");
            Intent intent = new Intent(activity, ZhifuActivity.class);
            activity.startActivityForResult(intent, 30);
            return;
        }
        DownloadTask downloadtask = (DownloadTask)activity.pendingItems.get(i);
        // The limit check is strict: with 5 finished today and a limit of 5, another download is
        // allowed, and only 6 or more are refused.
        if(downloadtask.getCount() == 0)
            if(DbManager.countFinishedToday(activity.subject.getUserId()) > AppConfig.dailyDownloadLimit)
                IntentHelper.showToast(DotopicActivity.instance, (new StringBuilder("\u62B1\u6B49\uFF0C\u60A8\u672C\u65E5\u4E0B\u8F7D\u6B21\u6570\u5DF2\u8FBE\u5230\u4E0A\u9650")).append(AppConfig.dailyDownloadLimit).append("\uFF01").toString());
            else
                IntentHelper.startDownloadActivity(activity, downloadtask);
        else
            if(downloadtask.getCount() == 2)
                IntentHelper.startOfflineTopic(activity, downloadtask.getPaths(), downloadtask.getAuthor(), downloadtask.getSize());
	}
	
}
