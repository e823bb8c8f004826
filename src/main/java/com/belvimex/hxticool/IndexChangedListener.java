/*
 * Forwards each index reported through the OnIndexSelectedListener callback to the launcher
 * activity's updatePageIndicator, keeping no state of its own.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.widget.OnIndexSelectedListener;

final class IndexChangedListener implements OnIndexSelectedListener {
	
	final LaucherActivity activity;
	
	IndexChangedListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIndexChanged(int index) {
		activity.updatePageIndicator(index);
	}

}
