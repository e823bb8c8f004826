/*
 * Receives TestListRunnable's result codes. Code 1 wraps the loaded items in a new
 * HomeworkAdapter, sets it on the list view and hides loading. Code 0 only hides loading and
 * leaves any earlier adapter in place.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.HomeworkAdapter;

final class TowDomeHandler extends Handler
{

    TowDomeHandler(TowDomeActivity towdomeactivity)
    {
        activity = towdomeactivity;
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        case 0:
            activity.hideLoading();
            break;

        case 1:
            activity.adapter = new HomeworkAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            activity.hideLoading();
            break;

        default:
            break;
        }
    }

    final TowDomeActivity activity;
}
