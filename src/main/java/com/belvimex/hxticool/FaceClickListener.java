/*
 * Opens PaintActivity for a result with request code 0, unless the shared image counter
 * AppConfig.listCount already stands at 3 or 100.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;

import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 上传图片事件
 *
 */
final class FaceClickListener implements View.OnClickListener {
    final DohomeworkActivity activity;

    FaceClickListener(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picture slots are filled from index 0 upward, so a count of 3 means the three
        // allowed images are already taken.
        if (AppConfig.listCount == 3 || AppConfig.listCount == 100) {
            IntentHelper.showToast(DohomeworkActivity.appContext, "最多只能上传3张图片");
        } else {
            activity.startActivityForResult(new Intent(activity, PaintActivity.class), 0);
        }
    }
}
