/*
 * Handles a pull to refresh on the BangBangYiCaiActivity list by logging and reloading the current
 * page with load type 2.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

final class YiCaiRefreshListener implements OnLoadMoreListener {

	final BangBangYiCaiActivity activity;

	YiCaiRefreshListener(BangBangYiCaiActivity bangBangYiCaiActivity) {
		activity = bangBangYiCaiActivity;
	}

	@Override
	public void onRefresh() {
		Logger.log();
		// Type 2 makes YiCaiLoadThread fetch as a refresh and makes the handler show the update
		// time.
		activity.loadData(activity.page, 0,
				activity.loadHandler, 2);
	}

}
