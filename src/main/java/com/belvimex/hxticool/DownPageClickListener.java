/*
 * Switches DownActivity's viewPager to the page index fixed at construction. The zero assignment
 * is at once replaced by the passed page.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DownPageClickListener implements View.OnClickListener {
	private int page;
	final DownActivity activity;

	public DownPageClickListener(DownActivity activity,
			int page) {
		this.activity = activity;
		this.page = 0;
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		this.activity.viewPager.setCurrentItem(this.page);
	}
}
