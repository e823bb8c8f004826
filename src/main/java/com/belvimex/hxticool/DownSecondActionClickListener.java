package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Opens the download list with the current mode and year, type 2.
 */
final class DownSecondActionClickListener implements View.OnClickListener {
	final DownActivity activity;

	DownSecondActionClickListener(
			DownActivity paramActivtySecondActionClickListener) {
		this.activity = paramActivtySecondActionClickListener;
	}

	@Override
	public final void onClick(View paramView) {
		IntentHelper.startDownListActivity(this.activity, this.activity.mode,
				this.activity.selectedYear, 2);
	}
}
