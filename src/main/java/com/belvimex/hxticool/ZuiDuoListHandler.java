/*
 * Applies question-list load results for BangBangZuiDuoActivity on the handler's thread. what is
 * the item count from ZuiDuoLoadThread, or -1 with the exception in obj, and arg1 is the load
 * type. The data goes to activity.lvTopicList, then the footer text and list tag are updated. Tag
 * 1 allows more loading, 3 marks the list full and 4 marks it empty. ZuiDuoScrollListener loads
 * more only on tag 1.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.Date;

final class ZuiDuoListHandler extends Handler {

	final BangBangZuiDuoActivity activity;
	private final TextView header;
	/**
	 * Counts are compared with this: below it is the last page, and equal means more may exist.
	 */
	private final int pageSize = 10;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final ProgressBar progressBar;

	ZuiDuoListHandler(BangBangZuiDuoActivity bangBangZuiDuoActivity,
			TextView footerMoreText, PullToRefreshListView listView,
			BaseAdapter adapter, ProgressBar activityProgress) {
		activity = bangBangZuiDuoActivity;
		header = footerMoreText;
		this.listView = listView;
		this.adapter = adapter;
		progressBar = activityProgress;
	}

	public void handleMessage(Message msg) {
		if (msg.what >= 0) {
			// The list data is merged before the footer changes, so the item counts checked below
			// include the new page.
			activity.lvTopicList(msg.what, msg.obj, msg.arg2, msg.arg1);
			header.setBackgroundDrawable(null);
			// A short page tags the list 3, and a total of 1 to 3 items also drops the footer row.
			if (msg.what < pageSize) {
				listView.setTag(3);
				adapter.notifyDataSetChanged();
				header.setText(R.string.load_full);
				if (activity.items.size() > 0
						&& activity.items.size() < 4) {
					listView.removeFooterView(activity.footerView);
				}
			} else if (msg.what == pageSize) {
				// Exactly 10 items allows the next load; more than 10 leaves the tag untouched.
				listView
						.setTag(1);
				adapter.notifyDataSetChanged();
				header.setText(R.string.load_more);
			}
		} else if (msg.what == -1) {
			// 有异常--显示加载出错 & 弹出错误消息
			listView.setTag(1);
			header.setText(R.string.load_error);
			if (msg.obj instanceof AppException) {
				((AppException) msg.obj).showError(activity);
			}
		}
		// An empty adapter wins over the cases above, setting tag 4, clearing the text and showing
		// the empty background.
		if (adapter.getCount() == 0) {
			listView.setTag(4);
			header.setText("");
			header.setBackgroundResource(R.drawable.empty);
		}
		progressBar.setVisibility(ProgressBar.GONE);

		// Load type 2 closes the pull header with the update time, and type 4 closes it with no
		// text; both return to the first row.
		if (msg.arg1 == 2) {
			listView.onRefreshComplete(activity.getString(R.string.pull_to_refresh_update)
					+ new Date().toLocaleString());
			listView.setSelection(0);
		} else if (msg.arg1 == 4) {
			listView.onRefreshComplete();
			listView.setSelection(0);
		}
	}
}
