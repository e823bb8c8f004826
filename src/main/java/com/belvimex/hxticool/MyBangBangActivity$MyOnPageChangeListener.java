/*
 * Keeps MyBangBangActivity's tabs in step with its pager. On each page selection it resumes the
 * local activities and records the page in currentTab. It also checks the matching radio button,
 * restarts that page's tab activity and puts its view into the shared page list before asking the
 * adapter to refresh.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.support.v4.view.ViewPager;

public class MyBangBangActivity$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final MyBangBangActivity host;

	public MyBangBangActivity$MyOnPageChangeListener(
			final MyBangBangActivity host) {
		this.host = host;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		this.host.activityManager.dispatchResume();
		// Only positions 0 and 1 are handled; any other position triggers dispatchResume and
		// nothing more.
		switch (position) {
		case 0:

			this.host.currentTab = 0;
			this.host.tabGroup.check(R.id.mdian_1);

			Intent collectIntent = new Intent(this.host,
					BangBangCollectActivity.class);
			this.host.pageViews.set(0, this.host.startTabActivity("0", collectIntent));
			this.host.pagerAdapter.notifyDataSetChanged();

			break;
		case 1:
			this.host.currentTab = 1;
			this.host.tabGroup.check(R.id.mdian_2);

			Intent myIntent = new Intent(this.host, BangBangMyActivity.class);
			this.host.pageViews.set(1, this.host.startTabActivity("1", myIntent));

			this.host.pagerAdapter.notifyDataSetChanged();

			break;

		}
	}

}
