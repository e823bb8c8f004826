/*
 * Drives the book screen's nine horizontal grids on the handler's thread. Message 2 starts a
 * ShowBookLoadTask on a new single-thread executor. That task fills the activity's nine data lists
 * and sends message 0. Message 0 builds one GridAdapter per list, sizes each grid to a single row,
 * attaches the adapters and hides the loading view. Message 1 only refreshes the first grid's
 * adapter, so it needs message 0 to have run first.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.belvimex.hxticool.adapter.GridAdapter;

import java.util.concurrent.Executors;

/**
 * Keeps no state of its own; it reaches the lists, adapters and grids through the activity.
 */
final class ShowBookHandler extends Handler {
	final ShowBookActivity activity;
	ShowBookHandler(ShowBookActivity activity){
		super();
		this.activity = activity;
	}
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch(msg.what){
		case 1:
			// Only the first grid is refreshed; the other eight keep their current views.
			activity.gridAdapter1.notifyDataSetChanged();
			break;
		case 0:
			// ShowBookLoadTask replaces each list reference, so adapters built earlier would still
			// point at the old lists.
			activity.gridAdapter1 = new GridAdapter(activity, activity.dataList1);
			// The first adapter uses the activity as its context, while the other eight use the
			// static ShowBookActivity.context.
			activity.gridAdapter2 = new GridAdapter(ShowBookActivity.context, activity.dataList2);
			activity.gridAdapter3 = new GridAdapter(ShowBookActivity.context, activity.dataList3);
			activity.gridAdapter4 = new GridAdapter(ShowBookActivity.context, activity.dataList4);
			activity.gridAdapter5 = new GridAdapter(ShowBookActivity.context, activity.dataList5);
			activity.gridAdapter6 = new GridAdapter(ShowBookActivity.context, activity.dataList6);
			activity.gridAdapter7 = new GridAdapter(ShowBookActivity.context, activity.dataList7);
			activity.gridAdapter8 = new GridAdapter(ShowBookActivity.context, activity.dataList8);
			// The ninth list goes into the unnumbered gridAdapter field, which gridView9 receives
			// below.
			activity.gridAdapter = new GridAdapter(ShowBookActivity.context, activity.dataList9);
			// Each grid is as wide as its item count times itemWidth, so every item fits in one
			// scrolling row. For example, 6 items at 120 pixels give 720; an empty list gives
			// width 0.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(activity.dataList1.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(activity.dataList2.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(activity.dataList3.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(activity.dataList4.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(activity.dataList5.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(activity.dataList6.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(activity.dataList7.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(activity.dataList8.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(activity.dataList9.size()*activity.itemWidth,LinearLayout.LayoutParams.FILL_PARENT);
			activity.gridView1.setLayoutParams(params1);
			// A column width of itemWidth and a column count equal to the list size keep all items
			// on a single row.
			activity.gridView1.setColumnWidth(activity.itemWidth);
			activity.gridView1.setNumColumns(activity.dataList1.size());
			activity.gridView2.setLayoutParams(params2);
			activity.gridView2.setColumnWidth(activity.itemWidth);
			activity.gridView2.setNumColumns(activity.dataList2.size());
			
			activity.gridView3.setLayoutParams(params3);
			activity.gridView3.setColumnWidth(activity.itemWidth);
			activity.gridView3.setNumColumns(activity.dataList3.size());
			
			activity.gridView4.setLayoutParams(params4);
			activity.gridView4.setColumnWidth(activity.itemWidth);
			activity.gridView4.setNumColumns(activity.dataList4.size());
			activity.gridView5.setLayoutParams(params5);
			activity.gridView5.setColumnWidth(activity.itemWidth);
			activity.gridView5.setNumColumns(activity.dataList5.size());
			activity.gridView6.setLayoutParams(params6);
			activity.gridView6.setColumnWidth(activity.itemWidth);
			activity.gridView6.setNumColumns(activity.dataList6.size());
			activity.gridView7.setLayoutParams(params7);
			activity.gridView7.setColumnWidth(activity.itemWidth);
			activity.gridView7.setNumColumns(activity.dataList7.size());
			activity.gridView8.setLayoutParams(params8);
			activity.gridView8.setColumnWidth(activity.itemWidth);
			activity.gridView8.setNumColumns(activity.dataList8.size());
			activity.gridView9.setLayoutParams(params9);
			activity.gridView9.setColumnWidth(activity.itemWidth);
			activity.gridView9.setNumColumns(activity.dataList9.size());
			activity.gridView1.setAdapter(activity.gridAdapter1);
			activity.gridView2.setAdapter(activity.gridAdapter2);
			activity.gridView3.setAdapter(activity.gridAdapter3);
			activity.gridView4.setAdapter(activity.gridAdapter4);
			activity.gridView5.setAdapter(activity.gridAdapter5);
			activity.gridView6.setAdapter(activity.gridAdapter6);
			activity.gridView7.setAdapter(activity.gridAdapter7);
			activity.gridView8.setAdapter(activity.gridAdapter8);
			activity.gridView9.setAdapter(activity.gridAdapter);
			// Loading is hidden only after all nine grids have adapters.
			activity.hideLoading();
			break;
		case 2:
			// Each message 2 creates a new executor, so the load runs off the handler's thread,
			// and a repeated message 2 starts a second load alongside the first.
			Executors.newSingleThreadExecutor().execute(new ShowBookLoadTask(this));
			break;
		default:
		}
	}
}
