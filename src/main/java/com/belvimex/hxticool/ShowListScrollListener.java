/*
 * Loads the next notes page when the list is flung. It increments the activity's pageIndex, shows
 * loading and starts a NotesFetchTask on a new thread, whose result reaches the list handler.
 */
package com.belvimex.hxticool;

import android.widget.AbsListView;

import com.belvimex.hxticool.tools.IntentHelper;

final class ShowListScrollListener implements AbsListView.OnScrollListener {
	final ShowListActivity activity;

	ShowListScrollListener(ShowListActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Last load thread started; null until the first fling.
	 */
	private Thread loader;

	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling advances one page when no earlier load is still running.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && (loader == null || !loader.isAlive())) {
			IntentHelper.showToast(ShowListActivity.context, "加载中");
			activity.pageIndex = activity.pageIndex + 1;
			activity.showLoading();
			loader = new Thread(new NotesFetchTask(activity));
			loader.start();
		}
	}
}
