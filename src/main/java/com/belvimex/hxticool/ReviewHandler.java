/*
 * Code 0 opens the subject activity with the current reviewData and finishes ReviewActivity. Every
 * message, including 0, then reaches the base Handler.
 */
package com.belvimex.hxticool;

import android.os.Handler;

import com.belvimex.hxticool.tools.IntentHelper;

//复习设置处理器
final class ReviewHandler extends Handler {
    final ReviewActivity activity;
    
    ReviewHandler(ReviewActivity act) {
        activity = act;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                IntentHelper.startSubjectActivity(activity, activity.reviewData);
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
