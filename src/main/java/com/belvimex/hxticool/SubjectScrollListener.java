package com.belvimex.hxticool;

import android.widget.AbsListView;

final class SubjectScrollListener implements AbsListView.OnScrollListener {
	SubjectScrollListener(SubjectActivity subject) {
		super();
		this.activity = subject;
	}

	/**
	 * Flags loading only while the last item is visible. For example, first 10 plus 5 visible
	 * equals a total of 15.
	 */
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			this.activity.isLoading = true;
		} else {
			this.activity.isLoading = false;
		}
	}

	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {
		int i = 0;
		// A page loads only when scrolling comes to rest and both flags are true. The page is
		// advanced before the loader thread starts, so the thread requests the next page.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& (this.activity.isLoading & this.activity.isFirstOpen)) {
			i = this.activity.topicBean.getPage();
			activity.topicBean.setPage(i+1);
			new Thread(new SubjectDataLoader(this.activity)).start();
		}
	}
	final SubjectActivity activity;
}
