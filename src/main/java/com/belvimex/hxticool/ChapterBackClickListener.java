/*
 * Back button of the chapter list. It opens the book screen through IntentHelper and then finishes
 * this activity.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class ChapterBackClickListener implements View.OnClickListener {
    final ChapterListActivity activity;

    ChapterBackClickListener(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        IntentHelper.startShowBook(this.activity);
        this.activity.finish();
    }
}
