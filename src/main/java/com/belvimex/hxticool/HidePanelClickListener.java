/*
 * Hides the delete panel and returns the note adapter to normal mode, then redraws the list;
 * unlike ClearFilterClickListener it removes no selected rows.
 */
package com.belvimex.hxticool;

import android.view.View;

final class HidePanelClickListener implements android.view.View.OnClickListener {
	final ShowAnswerListActivity activity;
	HidePanelClickListener(ShowAnswerListActivity showanswerlistactivity){
		activity = showanswerlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.deleteLayout.setVisibility(View.GONE);
		activity.adapter.setMode(false, false);
		activity.adapter.notifyDataSetChanged();
	}

}
