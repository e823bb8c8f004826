package com.belvimex.hxticool;

import android.widget.AbsListView;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Starts loading the next notes page when a fling begins.
 */
final class ShowListScrollListener implements AbsListView.OnScrollListener {
	final ShowListActivity activity;

	ShowListScrollListener(ShowListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 2 is a fling; each fling advances one page, even while a load is still running.
		if (scrollState == 2) {
			IntentHelper.showToast(ShowListActivity.context, "加载中");
			activity.pageIndex = activity.pageIndex + 1;
			activity.showLoading();
			new Thread(new NotesFetchTask(activity)).start();
		}
	}
}
