/*
 * Handles each page switch in the subject pager. It clears delete mode, records the new page in
 * loadCount, refreshes and hides the delete panel, then loads that page's notes on a new thread.
 */
package com.belvimex.hxticool;

import android.support.v4.view.ViewPager;
import android.view.View;

final class SubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowAnswerListActivity activity;
	SubjectPageChangeListener(ShowAnswerListActivity showanswerlistactivity){
		activity =  showanswerlistactivity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.resetDeleteMode();
	activity.loadCount = position;

	activity.updateDeleteLayout();
	activity.deleteLayout.setVisibility(View.GONE);
	
	
	// The page position becomes LoadNotesTask's page, so position 2 requests subject 3.
	new Thread(new LoadNotesTask(activity,activity.loadCount)).start();		
	}

}
