/*
 * Shows a newly prepared picture. On message 1 carrying a bitmap, it fills the picture view at
 * slot AppConfig.listCount and then advances that shared counter, which UploadThread also uses to
 * choose the slot it writes.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.belvimex.hxticool.tools.AppConfig;

/**
 * 上传图片显示
 *
 */
final class UploadCallback extends Handler {
    final DohomeworkActivity activity;

    UploadCallback(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other code, or a null bitmap, leaves both the views and the counter untouched.
        if (msg.what == 1 && msg.obj != null) {
            ((ImageView) activity.pictureViews[AppConfig.listCount]).setImageBitmap((Bitmap) msg.obj);
            ((ImageView) activity.pictureViews[AppConfig.listCount]).setVisibility(View.VISIBLE);
            AppConfig.listCount++;
            if (AppConfig.listCount == 3) {
                AppConfig.listCount = 3;
            }
        }
    }
}
