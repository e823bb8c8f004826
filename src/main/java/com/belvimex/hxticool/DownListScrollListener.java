package com.belvimex.hxticool;

import android.widget.AbsListView;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Loads the next download list page each time the list starts to fling.
 */
final class DownListScrollListener implements AbsListView.OnScrollListener {
	final DownListActivity activity;

	DownListScrollListener(
			DownListActivity paramDownListActivtyScrollListener) {
		this.activity = paramDownListActivtyScrollListener;
	}

	private Thread loader;

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		// State 2 means flinging; when no earlier load is still running, the position goes up
		// before the loader thread reads it.
		if (paramInt == 2 && (loader == null || !loader.isAlive())) {
			IntentHelper.showToast(DownListActivity.instance, "加载中");
			this.activity.position = (1 + this.activity.position);
			loader = new Thread(new OfflineListLoader(this.activity));
			loader.start();
		}
	}
}
