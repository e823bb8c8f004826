/*
 * Handles a pull-to-refresh by asking the activity to reload its current catalog from page index
 * 0, with 2 as the load type.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

final class BangRefreshListener implements OnLoadMoreListener {
    final BangBangZuiXinActivity activity;

    BangRefreshListener(BangBangZuiXinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        Logger.mark();
        this.activity.loadData(this.activity.currentCatalog, 0, this.activity.handler, 2);
    }
}
