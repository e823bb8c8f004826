package com.belvimex.hxticool.widget.GalleryWidget;

/**
 * Which directions the gallery pager may page in for the shown image.
 */
public class SwipeControl {
	public boolean canGoNext = true;
	public boolean canGoPrevious = true;

	/** A plain image never holds the swipe back, so paging is always free. */
	public boolean isFreeSwipe() {
		return canGoNext && canGoPrevious;
	}

	/**
	 * Restores free paging in both directions, as on creation.
	 */
	public void reset() {
		canGoNext = true;
		canGoPrevious = true;
	}
}
