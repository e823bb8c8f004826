/*
 * Handles edge-scroll events from the launcher's scrolling layout.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.widget.OnItemActionListener;

final class ItemActionListener implements OnItemActionListener {
	
	final LaucherActivity activity;
	
	ItemActionListener(LaucherActivity activity) {
		this.activity = activity;
	}

	/**
	 * 800 毫秒后重置 AnimationLock 标志
	 */
	@Override
	public void onEdgeScroll(int action, int page) {
		// Only action 0 is acted on: the layout snaps to the page, the indicator follows, and the
		// lock is released later through ResetFlagTask; other actions are ignored.
		switch (action) {
		case 0:
			activity.scrollLayout.snapToPage(page);
			activity.updatePageIndicator(page);
			activity.handler.postDelayed(new ResetFlagTask(this), 800);
			break;
		default:
			break;
		}
	}
	
}
