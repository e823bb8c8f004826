/*
 * Forwards scroll events to the pull-to-refresh list and loads the next page when scrolling stops
 * with the footer in view. The list view's tag holds its load state, set here and in
 * QuestionHandler: 1 more pages, 2 loading, 3 all loaded, 4 empty. Only state 1 starts a load, and
 * the tag is set to 2 first, so later scroll events cannot start a second load until the handler
 * changes it.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AbsListView;

import com.belvimex.hxticool.tools.Logger;
import com.belvimex.hxticool.tools.StringUtil;

//滚动条件监听类
final class ListScrollListener implements AbsListView.OnScrollListener {
	final QuestionDetail detail;

	ListScrollListener(QuestionDetail detail) {
		super();
		this.detail = detail;
	}

	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		detail.listView.onScroll(view, firstVisibleItem,
				visibleItemCount, totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		detail.listView.onScrollStateChanged(view, scrollState);

		// 数据为空--不用继续下面代码了
		if (detail.dataList.isEmpty())
			return;

		// 判断是否滚动到底部
		boolean scrollEnd = false;
		try {
			// The footer is at the end when its position equals the last visible one; a lookup
			// exception counts as not at the end.
			if (view.getPositionForView(detail.listFooter) == view.getLastVisiblePosition())
				scrollEnd = true;
		}
		catch (Exception e) {
			scrollEnd = false;
		}

		int lvDataState = StringUtil.toInt(detail.listView.getTag());
		if (scrollEnd && lvDataState == 1) {
			detail.listView.setTag(2);
			detail.footerMoreText.setText(R.string.load_ing);
			detail.footerProgress.setVisibility(View.VISIBLE);
			// 当前pageIndex
			int pageIndex = detail.dataCount / 10;
			Logger.log();
			detail.loadData(detail.catalogId, pageIndex, detail.handler, 3);
		}
	}
}
