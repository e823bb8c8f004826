/*
 * Posts code 0 to ReviewActivity's handler instead of acting directly, so the click's effect runs
 * from the handler's queue.
 */
package com.belvimex.hxticool;

import android.view.View;

//提交按钮被点击
final class ReviewSubmitClickListener implements View.OnClickListener {
    final ReviewActivity activity;
    
    ReviewSubmitClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handler.sendEmptyMessage(0);
    }
}
