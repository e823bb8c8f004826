/*
 * Gives a long press on an attached picture the same effect as a tap: the keyboard is hidden and
 * the delete-image dialog opens with the activity's per-slot image arrays.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.HxApplication;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * 图片长按事件*
 */
final class PictureLongClickListener implements View.OnLongClickListener {
    final DohomeworkActivity activity;

    PictureLongClickListener(DohomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        IntentHelper.showDeleteImageDialog(v.getContext(), (HxApplication)activity.getApplication(), activity.tempImageKeys, activity.tempFiles, activity.picPaths, activity.choiceLabels, activity.pictureViews);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
