package com.belvimex.hxticool;

import android.view.View;

/**
 * Close button for the download list screen.
 */
final class DownListCloseClickListener implements View.OnClickListener {
	final DownListActivity activity;

	DownListCloseClickListener(
			DownListActivity paramDownListActivtyCloseClickListener) {
		this.activity = paramDownListActivtyCloseClickListener;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
