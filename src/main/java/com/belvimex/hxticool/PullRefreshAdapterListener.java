/*
 * On a pull-down refresh, reloads page 0 of the current catalog with load type 2, the same call
 * QuestionHandler makes for a refresh broadcast.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.widget.OnLoadMoreListener;

//下拉刷新事件
final class PullRefreshAdapterListener implements OnLoadMoreListener {
	final QuestionDetail detail;

	PullRefreshAdapterListener(QuestionDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onRefresh() {
		Logger.log();
		detail.loadData(detail.catalogId, 0, detail.handler, 2);
	}
}
