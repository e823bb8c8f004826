package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Sends a tab broadcast for the current page.
 */
final class ShowUserDetailPageJumpClickListener implements View.OnClickListener {
	final ShowUserDetailActivity activity;

	ShowUserDetailPageJumpClickListener(ShowUserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		// The tab number is one-based, so page 0 sends 1.
		IntentHelper.sendTabBroadcast(activity, activity.currentIndex + 1);
	}
}
