/*
 * Applies chart results for the detail screen on its handler thread. Message 0 redraws the chart,
 * message 1 redraws it and shows the day chart in place of the week chart, and message 100 shows a
 * no-information toast.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class ShowDetailHandler extends Handler {
	final ShowDetailActivity activity;

	ShowDetailHandler(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// Loading is hidden for every message.
		activity.hideLoading();
		switch (msg.what) {
		default:
			break;

		case 0:
			activity.drawChart();
			break;

		case 1:
			activity.drawChart();
			activity.dayChartLayout.setVisibility(View.VISIBLE);
			activity.weekChartLayout.setVisibility(View.GONE);
			break;

		case 100:
			IntentHelper.showToast(activity, "没有信息!");
			break;
		}
	}
}
