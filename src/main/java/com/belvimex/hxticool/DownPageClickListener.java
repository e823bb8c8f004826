package com.belvimex.hxticool;

import android.view.View;

/**
 * Switches the view pager to the page given when the listener was made.
 */
final class DownPageClickListener implements View.OnClickListener {
	private int page;
	final DownActivity activity;

	public DownPageClickListener(DownActivity paramActivtyPageClickListener,
			int paramInt) {
		this.activity = paramActivtyPageClickListener;
		this.page = 0;
		this.page = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.viewPager.setCurrentItem(this.page);
	}
}
