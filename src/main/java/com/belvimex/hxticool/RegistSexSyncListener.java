/*
 * Clears grade2Group whenever a checked change reaches this listener, unless loading is set.
 */
package com.belvimex.hxticool;

import android.widget.RadioGroup;

/**
 * 选中本组时清除另一组的选择
 */
final class RegistSexSyncListener implements RadioGroup.OnCheckedChangeListener {
	final RegistActivity activity;
	
	RegistSexSyncListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!activity.loading) {
			// Keeping submitting true during the clear makes RegistGradeSyncListener skip any
			// change this clear causes, so the two listeners don't keep clearing each other.
			activity.submitting = true;
			activity.grade2Group.clearCheck();
			activity.submitting = false;
		}
	}
}
