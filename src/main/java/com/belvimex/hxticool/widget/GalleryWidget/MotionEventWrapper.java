package com.belvimex.hxticool.widget.GalleryWidget;

import android.view.MotionEvent;

/**
 * Wraps a MotionEvent for indexed coordinate lookups.
 */
public abstract class MotionEventWrapper {
	protected MotionEvent event;

	protected MotionEventWrapper(MotionEvent event) {
		this.event = event;
	}

	/**
	 * The index selects a pointer of the wrapped event.
	 */
	public abstract float getX(int index);

	public abstract float getY(int index);
}
