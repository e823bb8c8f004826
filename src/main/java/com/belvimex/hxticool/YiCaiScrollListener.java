/*
 * Forwards scroll events to the pull-to-refresh list and starts a load of more items when the
 * footer row becomes the last visible row. The request goes out only while the list tag is 1. The
 * tag is then set to 2 so that further scrolls cannot start a second load before the handler
 * resets it.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AbsListView;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.tools.StringUtil;

final class YiCaiScrollListener implements AbsListView.OnScrollListener {

	final BangBangYiCaiActivity activity;

	YiCaiScrollListener(BangBangYiCaiActivity bangBangYiCaiActivity) {
		activity = bangBangYiCaiActivity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		activity.listView.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		activity.listView.onScrollStateChanged(view, scrollState);

		// With no items there is no page to continue, so only the forwarding happens.
		if (activity.items.isEmpty())
			return;

		// load the next page once the footer has scrolled into view
		boolean scrollEnd = false;
		// If the position lookup throws, the scroll counts as not at the end.
		try {
			if (view.getPositionForView(activity.footerView) == view
					.getLastVisiblePosition())
				scrollEnd = true;
		} catch (Exception e) {
			scrollEnd = false;
		}

		int lvDataState = StringUtil
				.toInt(activity.listView
						.getTag());
		// Tag 1 is set by the handler when a full page arrived; tags 2, 3 and 4 block loading.
		if (scrollEnd && lvDataState == 1) {
			activity.listView
					.setTag(2);
			activity.footerMoreText.setText(R.string.load_ing);
			activity.footerProgress.setVisibility(View.VISIBLE);

			// Integer division by 10: a newCount of 25 passes 2, and a newCount below 10 passes 0.
			int justNewPageSize = activity.newCount
					/ 10;
			Logger.log();

			activity.loadData(activity.page,
					0 + justNewPageSize, activity.loadHandler,
					3);

		}

	}

}
