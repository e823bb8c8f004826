/*
 * Close button handler for the user detail screen; a click only finishes the activity.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ShowUserDetailCloseClickListener implements View.OnClickListener {
	final ShowUserDetailActivity activity;

	ShowUserDetailCloseClickListener(ShowUserDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
