/*
 * Applies LoadChaptersTask results to ChapterListActivity. Code 0 hides progress, replaces the
 * chapters with the delivered list and sets a new ChapterAdapter on the list view. Code 4 only
 * hides the progress indicator, and other codes are ignored.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.adapter.ChapterAdapter;

import java.util.List;

final class ChapterMessageHandler extends Handler {
    final ChapterListActivity activity;

    ChapterMessageHandler(ChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 0:
                this.activity.hideProgress();
                this.activity.chapters.clear();
                this.activity.chapters.addAll((List)message.obj);
                this.activity.adapter = new ChapterAdapter(ChapterListActivity.context, this.activity.chapters);
                this.activity.listView.setAdapter(this.activity.adapter);
                break;
            case 4:
                this.activity.hideProgress();
                break;
        }
    }
}
