package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Opens the subject download list for the current mode.
 */
final class DownToastClickListener implements View.OnClickListener {
	final DownActivity activity;

	DownToastClickListener(DownActivity paramActivtyToastClickListener) {
		this.activity = paramActivtyToastClickListener;
	}

	@Override
	public final void onClick(View paramView) {
		IntentHelper.startDownListForSubject(this.activity, this.activity.mode);
	}
}
