/*
 * Handles result codes for the topic list on this handler's looper, hiding the loading indicator
 * first. Code 1 keeps the tapped item and opens a dialog with three fixed options, whose choice
 * goes to TopicTypeClickListener. Code 5 advances the page and appends the list posted by
 * TopicListRunnable. Codes 2, 3, 4 and 6 show fixed toasts.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

final class TopicHandler2 extends Handler
{

    TopicHandler2(TopicActivity topicactivity)
    {
        activity = topicactivity;
    }

    public final void handleMessage(Message message)
    {
        activity.hideLoading();
        super.handleMessage(message);
        switch (message.what)
        {
        case 1:
            // arg1 is the tapped item's index in the activity's list.
            activity.dataStore = (MediaDetails)activity.items.get(message.arg1);
            // Position -1 means no option starts checked, and the negative button has no listener.
            activity.dialogBuilder.setTitle("\u8bf7\u9009\u62e9\u9898\u76ee\u7c7b\u578b").setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(new String[] {
                "\u4e0d\u9650\u9898\u578b", "\u9009\u62e9\u9898", "\u975e\u9009\u62e9\u9898"
            }, -1, new TopicTypeClickListener(this)).setNegativeButton("\u53d6\u6d88", null).show();
            break;

        case 2:
            IntentHelper.showToast(TopicActivity.context, "\u4e13\u9898\u4e0d\u5b58\u5728");
            break;

        case 3:
            IntentHelper.showToast(TopicActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
            break;

        case 4:
            IntentHelper.showToast(TopicActivity.context, "\u54ce\u5440\uff0c\u7f51\u7edc\u4e0d\u7ed9\u529b");
            break;

        case 5:
            // The page moves forward before the items are added, so TopicListRunnable's next
            // request covers the following block of 100.
            activity.pageNumber = activity.pageNumber + 1;
            activity.addItems((ArrayList)message.obj);
            break;

        case 6:
            IntentHelper.showToast(TopicActivity.context, "\u5df2\u65e0\u6570\u636e");
            break;

        default:
            break;
        }
    }

    final TopicActivity activity;
}
