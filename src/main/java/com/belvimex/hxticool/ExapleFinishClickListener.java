/*
 * Closes the activity when the attached view is clicked.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ExapleFinishClickListener implements View.OnClickListener {
	final ExapleActivity activity;

	ExapleFinishClickListener(final ExapleActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
