/*
 * Opens the download list with DownActivity's current mode and selectedYear and a final argument
 * of 2, where the first action button passes 1.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class DownSecondActionClickListener implements View.OnClickListener {
	final DownActivity activity;

	DownSecondActionClickListener(
			DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		IntentHelper.startDownListActivity(this.activity, this.activity.mode,
				this.activity.selectedYear, 2);
	}
}
