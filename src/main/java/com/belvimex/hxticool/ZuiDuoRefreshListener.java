/*
 * Reloads the current page of the BangBangZuiDuoActivity list with load type 2 when the user pulls
 * to refresh, logging the call first.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

final class ZuiDuoRefreshListener implements OnLoadMoreListener {

	final BangBangZuiDuoActivity activity;

	ZuiDuoRefreshListener(BangBangZuiDuoActivity bangBangZuiDuoActivity) {
		activity = bangBangZuiDuoActivity;
	}

	@Override
	public void onRefresh() {
		Logger.log();
		// With type 2 the fetch is a refresh, and the handler stamps the pull header with the
		// update time.
		activity.loadData(activity.page, 0, activity.loadHandler,
				2);
	}

}
