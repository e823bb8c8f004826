package com.belvimex.hxticool;

import android.widget.AbsListView;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Loads the next download list page each time the list starts to fling.
 */
final class DownListScrollListener implements AbsListView.OnScrollListener {
	final DownListActivity activity;

	DownListScrollListener(
			DownListActivity activity) {
		this.activity = activity;
	}

	private Thread loader;

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// On a fling, when no earlier load is still running, the position goes up before the
		// loader thread reads it.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && (loader == null || !loader.isAlive())) {
			IntentHelper.showToast(DownListActivity.instance, "加载中");
			this.activity.position = (1 + this.activity.position);
			loader = new Thread(new OfflineListLoader(this.activity));
			loader.start();
		}
	}
}
