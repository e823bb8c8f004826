/*
 * Wrapper over a MotionEvent whose coordinate getters forward directly to the wrapped event for
 * the given pointer index.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.view.MotionEvent;

public final class PointerEvent extends MotionEventWrapper {

	protected PointerEvent(MotionEvent event) {
		super(event);
	}

	@Override
	public final float getX(int index) {
		return event.getX(index);
	}

	@Override
	public final float getY(int index) {
		return event.getY(index);
	}
}
