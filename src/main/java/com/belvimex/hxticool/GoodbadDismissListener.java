/*
 * Closes the GoodbadActivity feedback dialog when its view is clicked, leaving any typed feedback
 * unsent.
 */
package com.belvimex.hxticool;

import android.view.View;

final class GoodbadDismissListener implements View.OnClickListener {
	final GoodbadActivity activity;

	GoodbadDismissListener(GoodbadActivity goodbadactivity) {
		activity = goodbadactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.feedbackDialog.dismiss();
	}
}
