package com.belvimex.hxticool;

import android.support.v4.view.ViewPager;
import android.view.View;

final class SubjectPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowAnswerListActivity activity;
	SubjectPageChangeListener(ShowAnswerListActivity showanswerlistactivity){
		activity =  showanswerlistactivity;
	}

	@Override
	public final void onPageScrollStateChanged(int paramInt) {
	
	}

	@Override
	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public final void onPageSelected(int paramInt) {
		activity.resetDeleteMode();
	activity.loadCount = paramInt;

	activity.updateDeleteLayout();
	activity.deleteLayout.setVisibility(View.GONE);
	
	
	new Thread(new LoadNotesTask(activity,activity.loadCount)).start();		
	}

}
