/*
 * Starts paged loading for DotopicActivity from list scroll events and keeps the most recent
 * loader thread in a field; onScroll does nothing. Position is raised before the thread starts, so
 * TopicLoadTask reads the new page when it computes its offset.
 */
package com.belvimex.hxticool;

import android.widget.AbsListView;

import com.belvimex.hxticool.tools.IntentHelper;

final class TopicScrollListener implements AbsListView.OnScrollListener {
	final DotopicActivity activity;
	private Thread loader;
	
	TopicScrollListener(DotopicActivity dotopicactivity)
    {
        activity = dotopicactivity;
    }

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling starts another load and moves to the next page when no earlier load is still
		// running.
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && (loader == null || !loader.isAlive()))
        {
            IntentHelper.showToast(DotopicActivity.instance, "\u52A0\u8F7D\u4E2D");
            activity.position = 1 + activity.position;
            loader = new Thread(new TopicLoadTask(activity));
            loader.start();
        }
	}
}
