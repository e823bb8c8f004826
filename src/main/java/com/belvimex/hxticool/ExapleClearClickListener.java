/*
 * Deletes the items selected in the adapter, turns off both selection modes, redraws the list and
 * hides the delete bar.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ExapleClearClickListener implements View.OnClickListener {
	final ExapleActivity activity;

	ExapleClearClickListener(final ExapleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 1.重置状态flag 2.隐藏对话框 3.将所有选框重置
		int position = activity.mode;
		activity.questionAdapter.deleteSelected();
		activity.questionAdapter.setModes(false, false);
		activity.questionAdapter.notifyDataSetChanged();
		activity.deleteLayout.setVisibility(View.GONE);
	}
}
