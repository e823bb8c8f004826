/*
 * Switches the BangBang main screen between its three tabs when a radio button is checked, and
 * also offers a static check of whether a service is running. Each tab choice records the tab
 * index, rebuilds that page's view from a fresh intent for its activity, tells the pager adapter
 * the list changed, and moves the pager to that page. The refresh control is shown for the first
 * two tabs and hidden for the third.
 */
package com.belvimex.hxticool;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	TabCheckListener(BangBangMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.dian_1:
			// 点击"最新"
			activity.currentTab = 0;
			Intent intent0 = new Intent(activity, BangBangZuiXinActivity.class);
			// pageViews must already hold an entry at this index, since set replaces an entry
			// rather than appending one.
			activity.pageViews.set(0, activity.createPageView("0", intent0));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(0);
			activity.refreshView.setVisibility(View.VISIBLE);
			break;
		case R.id.dian_2:// 点击"一采"
			activity.currentTab = 1;
			Intent intent1 = new Intent(activity, BangBangYiCaiActivity.class);
			activity.pageViews.set(1, activity.createPageView("1", intent1));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(1);
			activity.refreshView.setVisibility(View.VISIBLE);
			break;
		case R.id.dian_3:// 点击"最多"
			activity.currentTab = 2;
			Intent intent2 = new Intent(activity, BangBangZuiDuoActivity.class);
			activity.pageViews.set(2, activity.createPageView("2", intent2));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(2);
			activity.refreshView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	final BangBangMainActivity activity;

	/**
	 * 指定类名的服务是否在运行
	 */
	static boolean isServiceRunning(String className) {
		ActivityManager manager = (ActivityManager) BaseActivity.appContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services reported by the system are checked, so a matching
		// service beyond that count is not found; BaseActivity.appContext must be set before this
		// is called.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
		for (int i = 0; i < services.size(); i++) {
			if (className.equals(services.get(i).service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
