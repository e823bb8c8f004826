/*
 * Applies loaded question pages and collect results to the question detail screen on the thread
 * that created the handler. Codes 50, 51 and 95 to 99 are control messages: reload, collect and
 * uncollect outcomes, and the initial collect state kept in the collect button's selected flag and
 * tag. Any other non-negative what is the value QuestionLoadThread took from
 * resultPage.getPosition(), compared with the page size to set the list's load state tag and
 * footer text. A what of -1 carries an AppException.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvimex.hxticool.tools.AppException;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.PullToRefreshListView;

import java.util.Date;

//UI交互，更新界面用
final class QuestionHandler extends Handler {
	private final TextView footerText;
	final QuestionDetail detail;
	private final int pageSize;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final ProgressBar progressBar;

	QuestionHandler(QuestionDetail detail, TextView text, PullToRefreshListView view, BaseAdapter adap, ProgressBar bar) {
		super();
		this.detail = detail;
		this.footerText = text;
		// Must match the 10 per page that ListScrollListener divides by when working out the next
		// page index.
		this.pageSize = 10;
		this.listView = view;
		this.adapter = adap;
		this.progressBar = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.dismissProgress();
		if (msg.what == 99) {
			//收到刷新广播后重新加载
			detail.loadData(detail.catalogId, 0, detail.handler, 2);
		} else if (msg.what == 97) {
			//收藏回调事件
			IntentHelper.showToast(QuestionDetail.instance, "收藏成功");
			detail.collectButton.setSelected(true);
			detail.collectButton.setTag(Boolean.valueOf(true));
		} else if (msg.what == 98) {
			IntentHelper.showToast(QuestionDetail.instance, "收藏失败");
		} else if (msg.what == 95) {
			IntentHelper.showToast(QuestionDetail.instance, "取消收藏成功");
			detail.collectButton.setSelected(false);
			detail.collectButton.setTag(Boolean.valueOf(false));
		} else if (msg.what == 96) {
			IntentHelper.showToast(QuestionDetail.instance, "取消收藏失败");
		} else if (msg.what == 50) {
			detail.collectButton.setTag(Boolean.valueOf(false));
			detail.collectButton.setSelected(false);
		} else if (msg.what == 51) {
			detail.collectButton.setTag(Boolean.valueOf(true));
			detail.collectButton.setSelected(true);
		} else {
			if (msg.what >= 0) {
				//加载列表数据
				detail.handleLoadResult(msg.what ,msg.obj, msg.arg2, msg.arg1);
				
				// Clears any empty-list background left by an earlier empty result before the
				// state is worked out again below.
				footerText.setBackgroundDrawable(null);
				// A short page marks the end: 7 items give state 3 and the all-loaded footer, and
				// a list of 1 to 3 rows drops the footer view entirely. Exactly 10 sets state 1 so
				// scrolling can fetch more; above 10, neither branch runs.
				if (msg.what < pageSize) {
					listView.setTag(3);
					adapter.notifyDataSetChanged();
					footerText.setText(R.string.load_full);
					if (detail.dataList.size()>0 && detail.dataList.size() < 4) {
						listView.removeFooterView(detail.listFooter);
					}
				} else if(msg.what == pageSize) {
					listView.setTag(1);
					adapter.notifyDataSetChanged();
					footerText.setText(R.string.load_more);
				}
			} else if (msg.what == -1) {
				// State 1 after an error lets the next scroll to the footer retry.
				listView.setTag(1);
				footerText.setText(R.string.load_error);
				AppException e = (AppException)msg.obj;
				e.showError(detail);
			}

			// Checked after loads and errors alike: an empty adapter overrides the state with 4
			// and shows the empty background in the footer.
			if (adapter.getCount() == 0) {
				listView.setTag(4);
				footerText.setText("");
				footerText.setBackgroundResource(R.drawable.empty);			
			}
			progressBar.setVisibility(View.GONE);

			// arg1 is the load type from QuestionLoadThread. Type 2 finishes the pull-to-refresh
			// header with the update time, and type 4 finishes it without text; both jump back to
			// the top.
			if (msg.arg1 == 2) {
				listView.onRefreshComplete(detail.getString(R.string.pull_to_refresh_update)
						+ new Date().toLocaleString());
				listView.setSelection(0);
			} else if (msg.arg1 == 4) {
				listView.onRefreshComplete();
				listView.setSelection(0);
			}
		}
	}
}
