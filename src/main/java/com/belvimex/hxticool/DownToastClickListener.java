/*
 * On click, opens the download list for the subject chosen by DownActivity's current mode, which
 * the item listeners set from row positions.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class DownToastClickListener implements View.OnClickListener {
	final DownActivity activity;

	DownToastClickListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		IntentHelper.startDownListForSubject(this.activity, this.activity.mode);
	}
}
