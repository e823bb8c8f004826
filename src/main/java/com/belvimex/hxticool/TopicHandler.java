/*
 * Applies results of TopicLoadTask to DotopicActivity on the handler's thread. Code 1 dismisses
 * progress, appends the ArrayList from message.obj to pendingItems and refreshes the adapter, so
 * pages accumulate as scrolling loads more. Codes 0 and 100 dismiss progress and show the same
 * toast. Any other code only reaches the base Handler.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

final class TopicHandler extends Handler {
	final DotopicActivity activity;
	
	TopicHandler(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            activity.dismissProgress();
            IntentHelper.showToast(DotopicActivity.instance, "\u5DF2\u65E0\u6570\u636E");
            break;
        case 1:
            activity.dismissProgress();
            activity.pendingItems.addAll((ArrayList)message.obj);
            activity.adapter.notifyDataSetChanged();
            break;
        case 100:
            activity.dismissProgress();
            IntentHelper.showToast(DotopicActivity.instance, "\u5DF2\u65E0\u6570\u636E");
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }
}
