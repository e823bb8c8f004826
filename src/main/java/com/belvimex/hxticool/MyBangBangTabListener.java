/*
 * Switches between the collected tab and the own-posts tab of a two-page pager. The chosen tab's
 * child activity is started into a new view and stored at that index in pageViews. The adapter is
 * notified before the ViewPager moves there, and unknown ids do nothing.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.widget.RadioGroup;

final class MyBangBangTabListener implements RadioGroup.OnCheckedChangeListener {
	final MyBangBangActivity activity;
	
	MyBangBangTabListener(MyBangBangActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.mdian_1:
				activity.currentTab = 0;
				// The first argument to startTabActivity is the tab index as a string.
				activity.pageViews.set(0, activity.startTabActivity(
						"0",
						new Intent(activity, BangBangCollectActivity.class)));
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(0);
				break;
			case R.id.mdian_2:
				activity.currentTab = 1;
				activity.pageViews.set(1, activity.startTabActivity(
						"1",
						new Intent(activity, BangBangMyActivity.class)));
				activity.pagerAdapter.notifyDataSetChanged();
				activity.viewPager.setCurrentItem(1);
				break;
		}
	}
}
