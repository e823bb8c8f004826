/*
 * On a tap, hides the keyboard and opens the delete-image dialog. The dialog gets the activity's
 * per-slot arrays of keys, files, paths, labels and picture views, all indexed by the same slot
 * number.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 图片点击事件*
 */
final class PictureClickListener implements View.OnClickListener {
    final DohomeworkActivity activity;

    PictureClickListener(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        IntentHelper.showDeleteImageDialog(v.getContext(), (HxApplication) activity.getApplication(), activity.tempImageKeys, activity.tempFiles, activity.picPaths, activity.choiceLabels, activity.pictureViews);
    }
}
