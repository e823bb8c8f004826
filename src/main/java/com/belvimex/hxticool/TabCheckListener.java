package com.belvimex.hxticool;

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
			activity.pageViews.set(0, activity.createPageView("", intent0));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(0);
			activity.refreshView.setVisibility(View.VISIBLE);
			break;
		case R.id.dian_2:// 点击"一采"
			activity.currentTab = 1;
			Intent intent1 = new Intent(activity, BangBangYiCaiActivity.class);
			activity.pageViews.set(1, activity.createPageView("", intent1));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(1);
			activity.refreshView.setVisibility(View.VISIBLE);
			break;
		case R.id.dian_3:// 点击"最多"
			activity.currentTab = 2;
			Intent intent2 = new Intent(activity, BangBangZuiDuoActivity.class);
			activity.pageViews.set(2, activity.createPageView("", intent2));
			activity.pagerAdapter.notifyDataSetChanged();
			activity.viewPager.setCurrentItem(2);
			activity.refreshView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	final BangBangMainActivity activity;
}
