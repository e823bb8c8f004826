/*
 * Applies the knowledge-detail loader's results to ChartDetailActivity on the handler's thread.
 * Codes 0, 2 and 1 each put one statistics list into its own ListView and resize that ListView.
 * Codes 99 and 100 hide the progress indicator and show an error toast, and code 101 shows two
 * list labels.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belvimex.hxticool.adapter.DetailAdapter;
import com.belvimex.hxticool.tools.IntentHelper;

final class DetailHandler extends Handler {
    final ChartDetailActivity chartDetailActivity;

    DetailHandler(ChartDetailActivity activity) {
        super();
        chartDetailActivity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 101:
                chartDetailActivity.listText1.setVisibility(View.VISIBLE);
                chartDetailActivity.listText2.setVisibility(View.VISIBLE);
                break;
            case 99:
                chartDetailActivity.hideProgress();
                // DetailLoaderThread posts 99 from its catch block for any exception, not only
                // timeouts.
                IntentHelper.showToast(ChartDetailActivity.context, "连接网络超时！");
                break;
            case 100:
                chartDetailActivity.hideProgress();
                IntentHelper.showToast(ChartDetailActivity.context, "统计信息获取失败！");
                break;
            // The lists come from the activity's fields, not message.obj, so the loader must
            // assign checkItems, doItems and extraItems before posting; an empty list still gets
            // an adapter.
            case 0: // '\0'
                chartDetailActivity.hideProgress();
                chartDetailActivity.detailAdapter = new DetailAdapter(chartDetailActivity, chartDetailActivity.checkItems, false);
                chartDetailActivity.listView1.setAdapter(chartDetailActivity.detailAdapter);
                ChartDetailActivity.setListViewHeight(chartDetailActivity.listView1);
                break;
            case 2: // '\002'
                chartDetailActivity.hideProgress();
                DetailAdapter detailAdapter = new DetailAdapter(chartDetailActivity, chartDetailActivity.doItems, false);
                chartDetailActivity.listView2.setAdapter(detailAdapter);
                ChartDetailActivity.setListViewHeight(chartDetailActivity.listView2);
                break;
            case 1: // '\001'
                chartDetailActivity.hideProgress();
                // Only the extraItems list is built with the third DetailAdapter argument set to
                // true.
                DetailAdapter detailAdapter2 = new DetailAdapter(chartDetailActivity, chartDetailActivity.extraItems, true);
                chartDetailActivity.listView3.setAdapter(detailAdapter2);
                ChartDetailActivity.setListViewHeight(chartDetailActivity.listView3);
                break;
        }
    }
}
