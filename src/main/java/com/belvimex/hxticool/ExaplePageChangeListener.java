/*
 * When another subject page is selected, resets the paging state and starts loading that subject's
 * first page on a worker thread.
 */
package com.belvimex.hxticool;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

final class ExaplePageChangeListener implements OnPageChangeListener {
	final ExapleActivity activity;

	ExaplePageChangeListener(final ExapleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int index) {
		// The counter goes back to 1 before the load starts, so the first request uses offset 0
		// and the handler builds a fresh adapter.
		activity.defaultCategory = 1;
		activity.page = index;
		// Clearing the shared list keeps rows from the previous subject out of the new one.
		activity.questions.clear();
		activity.showLoading();
		activity.deleteLayout.setVisibility(View.GONE);

		new Thread(new ExapleLoadRunnable(activity, activity.page)).start();
	}
}
