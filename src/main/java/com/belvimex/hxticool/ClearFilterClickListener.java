/*
 * Handles the clear button of the delete panel. It asks the note adapter to remove its selected
 * rows, takes the adapter out of selection mode, redraws the list and hides the panel.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ClearFilterClickListener implements android.view.View.OnClickListener {
	final ShowAnswerListActivity activity;
	ClearFilterClickListener(ShowAnswerListActivity showanswerlistactivity){
		activity = showanswerlistactivity;
	}

	@Override
	public final void onClick(View view) {
		int flag = activity.selectState;
		activity.adapter.deleteSelected();
		activity.adapter.setMode(false, false);
		activity.adapter.notifyDataSetChanged();
		activity.deleteLayout.setVisibility(View.GONE);
	}

}
