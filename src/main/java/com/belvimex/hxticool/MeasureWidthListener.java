/*
 * Before each draw, stores the banner gallery's measured width in pendingCount; returning true
 * lets the draw go ahead.
 */
package com.belvimex.hxticool;

import android.view.ViewTreeObserver.OnPreDrawListener;

final class MeasureWidthListener implements OnPreDrawListener{
	
	final LaucherActivity activity;
	
	MeasureWidthListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreDraw() {
		activity.pendingCount = activity.indexGallery.getMeasuredWidth();
		return true;
	}
	
}
