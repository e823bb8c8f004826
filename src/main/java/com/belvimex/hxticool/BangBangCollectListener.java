package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

final class BangBangCollectListener implements OnLoadMoreListener {
    final BangBangCollectActivity collectActivity;

    BangBangCollectListener(BangBangCollectActivity activity) {
        collectActivity = activity;
    }

    /**
     * Every page change loads again with the activity's current queryType and pageSize. The other
     * arguments are fixed at 0 and 2.
     */
    public final void onPageChange() {
        Logger.init();
        collectActivity.loadData(collectActivity.queryType, 0, collectActivity.pageSize, 2);
    }
}
