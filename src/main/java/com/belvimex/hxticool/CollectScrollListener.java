/*
 * Forwards scroll events to the collect activity's pull-to-refresh list and loads the next page
 * once scrolling settles with the footer row as the last visible row. The list's tag is the state
 * shared with the result handling. This listener only loads when the tag is 1 and sets it to 2
 * first, so more scroll events during the load start nothing. The page index is derived from
 * loadedCount.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AbsListView;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.tools.StringUtil;

final class CollectScrollListener implements AbsListView.OnScrollListener {
    final BangBangCollectActivity activity;

    CollectScrollListener(BangBangCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.listView.onScrollStateChanged(view, scrollState);
        // With an empty list the footer check is skipped.
        if(!this.activity.items.isEmpty()) {
            boolean footerVisible = false;

            try {
                // Any exception from this lookup leaves footerVisible false, so no load starts.
                footerVisible = view.getPositionForView(this.activity.footerView) == view.getLastVisiblePosition();
            } catch (Exception e) {
            	// Ignore
            }

            // Tag 1 means more data can be loaded
            int listState = StringUtil.toInt(this.activity.listView.getTag());
            if(footerVisible && listState == 1) {
                // Tag 2 marks a load in progress until the result sets a new tag.
                this.activity.listView.setTag(2);
                this.activity.footerText.setText(R.string.load_ing);
                this.activity.footerProgress.setVisibility(View.VISIBLE);
                // Ten rows per page, so 30 loaded rows request page index 3, and 35 still request
                // 3 because integer division drops the partial page.
                int pageIndex = this.activity.loadedCount / 10;
                Logger.mark();
                this.activity.loadData(this.activity.currentCatalog, pageIndex, this.activity.handler, 3);
            }
        }

    }
}
