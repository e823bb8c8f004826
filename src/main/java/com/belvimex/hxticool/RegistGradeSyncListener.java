/*
 * Clears grade1Group whenever a checked change reaches this listener, unless submitting is set.
 */
package com.belvimex.hxticool;

import android.widget.RadioGroup;

/**
 * 选中本组时清除另一组的选择
 */
final class RegistGradeSyncListener implements RadioGroup.OnCheckedChangeListener {
	final RegistActivity activity;
	
	RegistGradeSyncListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!activity.submitting) {
			// Keeping loading true during the clear makes RegistSexSyncListener, which skips while
			// loading is true, ignore any change that this clear causes.
			activity.loading = true;
			activity.grade1Group.clearCheck();
			activity.loading = false;
		}
	}
}
