/*
 * Close button handler for the list screen; it only finishes the activity, without opening another
 * screen.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ShowListCloseClickListener implements View.OnClickListener {
	final ShowListActivity activity;

	ShowListCloseClickListener(ShowListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
