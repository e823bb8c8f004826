/*
 * Runs on the handler's looper and applies load results for BangBangYiCaiActivity to its list,
 * footer text and progress bar. Message 99 starts a refresh load through activity.loadData with
 * type 2. Other messages carry in what the count from YiCaiLoadThread, or -1 with the exception,
 * and in arg1 the load type. The list tag records the list state: 1 when more can load, 3 when
 * full, 4 when empty. YiCaiScrollListener reads that tag and only loads more when it is 1.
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

final class YiCaiListHandler extends Handler {

	final BangBangYiCaiActivity activity;
	private final TextView header;
	/**
	 * A count below this size marks the last page, and a count equal to it means more may follow.
	 */
	private final int pageSize = 10;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final ProgressBar progressBar;

	YiCaiListHandler(BangBangYiCaiActivity bangBangYiCaiActivity,
			TextView footerMoreText, PullToRefreshListView listView,
			BaseAdapter adapter, ProgressBar activityProgress) {
		activity = bangBangYiCaiActivity;
		header = footerMoreText;
		this.listView = listView;
		this.adapter = adapter;
		progressBar = activityProgress;
	}

	public void handleMessage(Message msg) {
		// YiCaiRefreshReceiver sends 99, so a broadcast reloads through the same path as a pull to
		// refresh.
		if (msg.what == 99) {

			activity.loadData(activity.page, 0,
					activity.loadHandler, 2);
		} else {
			// The activity merges the data first, so the footer and tag changes below act on the
			// updated items.
			if (msg.what >= 0) {
				BangBangYiCaiActivity.handleListData(activity, msg.what, msg.obj, msg.arg2, msg.arg1);
				header.setBackgroundDrawable(null);
				// With fewer than 10 items the list is full: it is tagged 3, and for 1 to 3 items
				// in total the footer row is removed.
				if (msg.what < pageSize) {
					listView
							.setTag(3);
					adapter.notifyDataSetChanged();
					header.setText(R.string.load_full);
					if (activity.items.size() > 0
							&& activity.items.size() < 4) {
						listView
								.removeFooterView(activity.footerView);
					}
				} else if (msg.what == pageSize) {
					// A full page of exactly 10 re-enables loading with tag 1; a count above 10
					// matches neither branch and leaves the tag as it was.
					listView
							.setTag(1);
					adapter.notifyDataSetChanged();
					header.setText(R.string.load_more);
				}
			} else if (msg.what == -1) {
				// 有异常--显示加载出错 & 弹出错误消息
				listView
						.setTag(1);
				header.setText(R.string.load_error);
				if (msg.obj instanceof AppException) {
					((AppException) msg.obj).showError(activity);
				}
			}
			// An empty adapter overrides the states above with tag 4 and the empty background,
			// whatever the message was.
			if (adapter.getCount() == 0) {
				listView.setTag(4);
				header.setText("");
				header.setBackgroundResource(R.drawable.empty);
			}
			progressBar.setVisibility(ProgressBar.GONE);

			// arg1 is the load type: after type 2 the pull header shows the update time, and after
			// type 4 it closes with no text; both scroll back to the top.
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
}
