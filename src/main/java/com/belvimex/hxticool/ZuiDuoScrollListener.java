/*
 * Forwards scroll events to the pull-to-refresh list and asks for more items once the footer row
 * is the last visible row. A load starts only when the list tag is 1. The tag is switched to 2
 * first, which keeps repeated scroll callbacks from starting a second load before the handler sets
 * the tag again.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AbsListView;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.tools.StringUtil;

final class ZuiDuoScrollListener implements AbsListView.OnScrollListener {

	final BangBangZuiDuoActivity activity;

	ZuiDuoScrollListener(BangBangZuiDuoActivity bangBangZuiDuoActivity) {
		activity = bangBangZuiDuoActivity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		activity.listView
				.onScrollStateChanged(view, scrollState);

		// An empty item list skips the load check entirely.
		if (activity.items.isEmpty())
			return;
		// load the next page once the footer has scrolled into view
		boolean scrollEnd = false;
		// An exception from the position lookup is treated as not scrolled to the end.
		try {
			if (view.getPositionForView(activity.footerView) == view
					.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}
		int lvDataState = StringUtil
				.toInt(activity.listView.getTag());
		// Only tag 1 continues; 2 means a load is running, and 3 or 4 mean full or empty.
		if (scrollEnd && lvDataState == 1) {
			activity.listView
					.setTag(2);
			activity.footerMoreText.setText(R.string.load_ing);
			activity.footerProgress.setVisibility(View.VISIBLE);
			// Integer division: newCount 37 gives 3, and any newCount under 10 gives 0.
			int justNewPageSize = activity.newCount / 10;
			Logger.log();
			activity.loadData(activity.page, 0 + justNewPageSize, activity.loadHandler,
					3);

		}

	}

}
