/*
 * Hides the delete bar and switches the adapter's selection modes off without deleting anything,
 * then redraws the list.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ExapleHidePopupListener implements View.OnClickListener {
	final ExapleActivity activity;

	ExapleHidePopupListener(final ExapleActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.deleteLayout.setVisibility(View.GONE);
		activity.questionAdapter.setModes(false, false);
		activity.questionAdapter.notifyDataSetChanged();
	}
}
