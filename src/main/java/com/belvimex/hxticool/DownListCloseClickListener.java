/*
 * Closes the download list: a click on the attached view finishes the DownListActivity given at
 * construction.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DownListCloseClickListener implements View.OnClickListener {
	final DownListActivity activity;

	DownListCloseClickListener(
			DownListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
