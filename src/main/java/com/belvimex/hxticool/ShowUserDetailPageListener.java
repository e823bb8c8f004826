/*
 * Responds to page changes in the user detail pager by recording the new page index, clearing the
 * shown items and starting a FetchExerciseStatTask with false on a new thread, behind the loading
 * dialog.
 */
package com.belvimex.hxticool;

import android.support.v4.view.ViewPager;

final class ShowUserDetailPageListener implements ViewPager.OnPageChangeListener {
	final ShowUserDetailActivity activity;

	ShowUserDetailPageListener(ShowUserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.items.clear();
		activity.showLoadingDialog();
		(new Thread(new FetchExerciseStatTask(activity, false))).start();
	}
}
