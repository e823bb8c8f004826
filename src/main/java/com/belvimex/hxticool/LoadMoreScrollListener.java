/*
 * Scroll listener for BangBangMyActivity's list. It passes every event on to the list view, then
 * starts loading the next page when the footer is the last visible row and the list's tag is 1.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AbsListView;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.tools.StringUtil;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final BangBangMyActivity activity;

    LoadMoreScrollListener(BangBangMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        activity.listView.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.listView.onScrollStateChanged(view, scrollState);
        if (activity.items.isEmpty()) {
            return;
        }
        boolean scrolledToLastItem = false;
        /*判断滚动到底部*/
        try {
            // Any exception from this lookup counts as not being at the bottom.
            scrolledToLastItem = view.getPositionForView(activity.footerView) == view.getLastVisiblePosition();
        } catch (Exception ignored) {
        }
        int tag = StringUtil.toInt(activity.listView.getTag());
        // The tag is set to 2 before the load starts, so later scroll events cannot start a second
        // load until the tag returns to 1.
        if (scrolledToLastItem && tag == 1) {
            activity.listView.setTag(2);
            activity.footerMoreText.setText(R.string.load_ing);
            activity.footerProgress.setVisibility(View.VISIBLE);
            // The page index assumes ten rows per page, so 25 loaded rows give page 2.
            int pageIndex = activity.newCount / 10;
            Logger.trace();
            activity.loadData(activity.pageSize, pageIndex, activity.loadHandler, 3);
        }
    }

}
