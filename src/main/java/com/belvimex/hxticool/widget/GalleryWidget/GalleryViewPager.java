/*
 * ViewPager that lets paging gestures through only in directions the current page's SwipeControl
 * allows. computeDelta records the first pointer on down and returns its offset from there on move
 * and up. Both touch hooks defer to ViewPager when swiping is free, when the finger moved left and
 * next is allowed, when it moved right and previous is allowed, or when there is no delta and
 * either direction is allowed; otherwise they report the event as unhandled. swipeControl is
 * supplied by the adapters in setPrimaryItem.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {
	
	/**
	 * Position of the first pointer at the last down event; move and up deltas are measured from
	 * it.
	 */
	PointF downPoint;
	public SwipeControl swipeControl;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float[] computeDelta(MotionEvent ev) {
		float[] resultDelta = null;

		// Masking strips the pointer-index bits, so multi-touch variants still match these cases.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
            PointF currentPoint = new PointF(ev.getX(0), ev.getY(0));
			// Example: down at (300, 50), then a move at (200, 60), gives delta (-100, 10); a
			// negative x means a leftward drag toward the next page.
			resultDelta = new float[] { currentPoint.x - downPoint.x, currentPoint.y - downPoint.y };
            break;
		case MotionEvent.ACTION_DOWN:
            downPoint = new PointF(ev.getX(0), ev.getY(0));
            break;
		}
		return resultDelta;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean handled = false;

		// An up event always reaches ViewPager, so it can end a drag even when the direction
		// checks below reject the event.
		if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			super.onInterceptTouchEvent(ev);

		float[] delta = computeDelta(ev);
        if(swipeControl.isFreeSwipe())
            handled = super.onInterceptTouchEvent(ev);
        else if ((delta != null) && swipeControl.canGoNext && delta[0] < 0.0f)
			handled = super.onInterceptTouchEvent(ev);
        else if ((delta != null) && swipeControl.canGoPrevious && delta[0] > 0.0f)
            handled = super.onInterceptTouchEvent(ev);
        else if ((delta == null) && (swipeControl.canGoPrevious || swipeControl.canGoNext))
			handled = super.onInterceptTouchEvent(ev);

		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;

		// As in onInterceptTouchEvent, up is always forwarded so ViewPager can settle a drag it
		// started.
		if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			super.onTouchEvent(ev);

		float[] delta = computeDelta(ev);
        if(swipeControl.isFreeSwipe())
            handled = super.onTouchEvent(ev);
        else if ((delta != null) && swipeControl.canGoNext && delta[0] < 0.0f)
            handled = super.onTouchEvent(ev);
        else if ((delta != null) && swipeControl.canGoPrevious && delta[0] > 0.0f)
            handled = super.onTouchEvent(ev);
        else if ((delta == null) && (swipeControl.canGoPrevious || swipeControl.canGoNext))
            handled = super.onTouchEvent(ev);

		return handled;
	}
}
