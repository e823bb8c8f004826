/*
 * Hides the keyboard, resets the input mode and offers a choice between taking an image from the
 * album or from the camera.
 */
package com.belvimex.hxticool;

import android.view.View;

/**
 * 相册选图片事件
 *
 */
final class PhotoClickListener implements View.OnClickListener {
    final DohomeworkActivity activity;

    PhotoClickListener(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.resetInputMode();
        // Album is item 0 and camera is item 1, and showPicChoice receives them in that order.
        CharSequence[] items = {activity.getString(R.string.img_from_album), activity.getString(R.string.img_from_camera)};
        activity.showPicChoice(items);
    }
}
