package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

final class BangBangCollectListener implements OnLoadMoreListener {
    final BangBangCollectActivity collectActivity;

    BangBangCollectListener(BangBangCollectActivity activity) {
        collectActivity = activity;
    }

    /**
     * Every pull refresh loads page 0 again with the activity's current queryType, reporting to
     * its handler as type 2.
     */
    public final void onRefresh() {
        Logger.init();
        collectActivity.loadData(collectActivity.queryType, 0, collectActivity.handler, 2);
    }
}
