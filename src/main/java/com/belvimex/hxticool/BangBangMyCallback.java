/*
 * Implements the load-more listener's onRefresh for BangBangMyActivity. It flushes the Logger,
 * then calls the activity's loadData with its pageSize, 0, its loadHandler and 2.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

// 加载更多项目时被触发
final class BangBangMyCallback implements OnLoadMoreListener {
    final BangBangMyActivity activity;

    BangBangMyCallback(BangBangMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        Logger.flush();
        activity.loadData(activity.pageSize, 0, activity.loadHandler, 2);
    }
}
