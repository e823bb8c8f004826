/*
 * Main-thread receiver for FetchTestListRunnable's results in OneDomeActivity. Message 0 only
 * hides the loading view; message 1 also binds a new HomeworkAdapter over activity.items to the
 * list.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.HomeworkAdapter;

final class ListMessageHandler extends Handler {

    final OneDomeActivity activity;

    ListMessageHandler(OneDomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
            case 0:
                activity.dismissLoading();
                break;

            case 1:
                // A fresh adapter is made for each result, so the list shows the items that were
                // set just before message 1 was sent.
                activity.adapter = new HomeworkAdapter(activity, activity.items);
                activity.listView.setAdapter(activity.adapter);
                activity.dismissLoading();
                break;
        }
    }

}
