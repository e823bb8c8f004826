/*
 * Closing the selection screen starts the main activity first and then finishes this one, instead
 * of simply going back.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class SelectCloseListener implements View.OnClickListener {
	final ZhenAndExmaSelectActivity activity;

	SelectCloseListener(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void onClick(View v) {
		IntentHelper.startMainActivity(activity);
		activity.finish();
	}
}
