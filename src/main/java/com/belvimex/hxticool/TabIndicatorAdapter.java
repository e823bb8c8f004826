/*
 * Builds the row of page indicators under the launcher's banners, one per banner, and highlights
 * the one at currentPage. Items are resource ids from indicatorIcons: index 0 for the current page
 * and index 1 for all others.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvimex.hxticool.tools.AppConfig;

final class TabIndicatorAdapter extends BaseAdapter {
	public TabIndicatorAdapter(LaucherActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.banners.size();
	}
	public final Object getItem(int position) {
		int tmp = 1;
		if (position == activity.currentPage) {
			tmp = 0;
		}
		return Integer.valueOf(activity.indicatorIcons[tmp]);
	}
	public final long getItemId(int position) {
		return position;
	}
	public final View getView(int position, View convertview,
			ViewGroup parent) {
		// A new view is made on every call; convertview is not reused.
		ImageView imageview = new ImageView(context);
		// Each indicator is 5 pixels tall and gets an equal integer share of the screen width.
		// With a width of 1080 and 7 banners, each is 154 wide, leaving 2 pixels unused. getView
		// only runs when getCount is above zero, so the division never sees an empty list.
		imageview.setLayoutParams(new AbsListView.LayoutParams(
				AppConfig.screenWidth / activity.banners.size(), 5));
		if (position == activity.currentPage) {
			imageview.setImageResource(activity.indicatorIcons[0]);
		} else {
			imageview.setImageResource(activity.indicatorIcons[1]);
		}
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageview;
	}
	private Context context;
	final LaucherActivity activity;
}
