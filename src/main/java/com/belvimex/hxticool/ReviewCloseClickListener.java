/*
 * Leaves the review setup by starting the main activity through IntentHelper and then finishing
 * ReviewActivity.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

//退出按钮被点击
final class ReviewCloseClickListener implements View.OnClickListener {
    final ReviewActivity activity;
    
    ReviewCloseClickListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        IntentHelper.startMainActivity(activity);
        activity.finish();
    }
}
