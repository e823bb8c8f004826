/*
 * Updates DotopicListActivity after TopicListInitTask finishes, and the base handleMessage runs
 * first. Code 0, sent on failure, dismisses progress, empties groups, refreshes the expandable
 * adapter and expands every group before a toast. Code 1 hands subjectGroups to the adapter and
 * shows a toast.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

final class TopicListHandler extends Handler {
	final DotopicListActivity activity;
	
	TopicListHandler(DotopicListActivity dotopiclistactivity)
    {
        activity = dotopiclistactivity;
    }
	
	@Override
	public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 0:
            activity.dismissProgress();
            activity.groups.clear();
            activity.expandableAdapter.notifyDataSetChanged();
            // getCount is read on each pass, after the adapter has been refreshed from the emptied
            // groups.
            for(int i = 0; i < activity.expandableList.getCount(); i++)
                activity.expandableList.expandGroup(i);

            IntentHelper.showToast(activity, "\u6CA1\u6709\u505A\u9898\u8BB0\u5F55");
            break;
        case 1:
            activity.dismissProgress();
            activity.expandableAdapter.setSubjects(activity.subjectGroups);
            IntentHelper.showToast(activity, "\u5237\u65B0\u754C\u9762");
            break;
        default:
            break;
        }
    }
}
