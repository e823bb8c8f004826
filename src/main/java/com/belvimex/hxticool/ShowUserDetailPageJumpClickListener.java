package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Opens the trend chart of the current page's subject.
 */
final class ShowUserDetailPageJumpClickListener implements View.OnClickListener {
	final ShowUserDetailActivity activity;

	ShowUserDetailPageJumpClickListener(ShowUserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// The subject number is one-based, so page 0 opens subject 1.
		IntentHelper.startChart(activity, activity.currentIndex + 1);
	}
}
