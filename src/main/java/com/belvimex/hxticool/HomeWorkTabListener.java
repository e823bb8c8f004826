/*
 * Switches the homework pager between its three tabs from a RadioGroup. For the selected button it
 * records the tab index, starts the matching child activity into a view that replaces that page in
 * pageViews, notifies the pager adapter and moves the ViewPager to that page.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.widget.RadioGroup;

final class HomeWorkTabListener implements RadioGroup.OnCheckedChangeListener {
	final MyHomeWorkAactivity activity;
	
	HomeWorkTabListener(MyHomeWorkAactivity activity) {
		this.activity = activity;
	}
	
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id falls through the switch and changes nothing.
		switch (checkedId) {
			case R.id.dian_1:
				activity.currentIndex = 0;
				activity.pageViews.set(0, activity.startChildView(
						"",
						new Intent(activity, OneDomeActivity.class)));
				// notifyDataSetChanged has to follow the replacement so the adapter uses the new
				// page view.
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.dian_2:
				activity.currentIndex = 1;
				activity.pageViews.set(1, activity.startChildView(
						"",
						new Intent(activity, TowDomeActivity.class)));
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(1);
				break;
			case R.id.dian_3:
				activity.currentIndex = 2;
				activity.pageViews.set(2, activity.startChildView(
						"",
						new Intent(activity, ThreeDomeActivity.class)));
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(2);
				break;
		}
	}
}
