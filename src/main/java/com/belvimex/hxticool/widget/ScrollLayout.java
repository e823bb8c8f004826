/*
 * Horizontal pager built as a ViewGroup. Each child is measured at the size given to the layout
 * and placed one after another, and paging changes scrollX rather than moving the children.
 * onInterceptTouchEvent takes a gesture once it moves sideways past the touch slop, and
 * onTouchEvent drags scrollX with the finger. On release a page is picked by fling speed or by
 * nearness, and snapToScreen animates there with a Scroller that computeScroll drives frame by
 * frame. The chosen page is also written to AnimationLock.currentIndex and passed to the index
 * listener.
 */
package com.belvimex.hxticool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, one screen wide each, and pages between them by swiping.
 */
public class ScrollLayout extends ViewGroup {

    /**
     * Fling speed, in pixels per second, above which a release moves exactly one page whatever the
     * position.
     */
    private static final int SNAP_VELOCITY = 600;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Index of the page being shown or animated to; measuring scrolls to it, so a resize keeps
     * that page in view.
     */
    private int currentScreen = 0;
    private float lastMotionX;
    /**
     * X of the press, used for the slop test; lastMotionX instead follows each move, for drag
     * deltas.
     */
    private float downX;
    private boolean dragging = false;
    private int touchSlop;
    private GestureDetector gestureDetector;
    private OnIndexSelectedListener indexListener;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setGestureDetector(GestureDetector detector) {
        this.gestureDetector = detector;
    }

    public final void setOnIndexChangedListener(OnIndexSelectedListener listener) {
        this.indexListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the parent's own specs, so with an exact width every page is as wide
            // as the layout.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Keeps the current page aligned after a size change: page 2 at width 480 sets scrollX to
        // 960.
        scrollTo(currentScreen * MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no horizontal slot.
            if (child.getVisibility() != View.GONE) {
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    /**
     * Scrolls to the given page and tells the listener.
     */
    public final void snapToScreen(int whichScreen) {
        // Clamped to a valid index: with 3 pages, -1 becomes 0 and 5 becomes 2; with no children
        // the result is 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels: a page 480 px away takes 480
        // ms, and zero distance gives a zero-length scroll.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        currentScreen = whichScreen;
        AnimationLock.currentIndex = whichScreen;
        invalidate();
        // The listener fires on every snap, even when the page stays the same.
        if (indexListener != null) {
            indexListener.onIndexChanged(whichScreen);
        }
    }

    public final void snapToPage(int page) {
        snapToScreen(page);
    }

    private void snapToDestination() {
        int width = getWidth();
        // Rounds scrollX to the nearest page: at width 480, scrollX 700 gives (700+240)/480 = 1
        // and scrollX 730 gives 2. Zero width goes to page 0, which avoids dividing by zero.
        snapToScreen(width == 0 ? 0 : (getScrollX() + width / 2) / width);
    }

    @Override
    public void computeScroll() {
        // While the animation runs, this moves to the Scroller's position and asks for another
        // frame; once the animation ends it stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The optional detector sees every intercepted event but has no say in whether this
            // layout takes the gesture.
            gestureDetector.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastMotionX = ev.getX();
            downX = ev.getX();
            // A press during a running snap is taken at once, so the user can catch the moving
            // page.
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            // Only horizontal movement counts, so vertical travel never claims the gesture and is
            // left to the children.
            if (Math.abs(ev.getX() - downX) > touchSlop) {
                dragging = true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            break;
        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (!scroller.isFinished()) {
                // Stops the animation where it is, so the drag carries on from the current offset.
                scroller.abortAnimation();
            }
            lastMotionX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            // A finger moving right gives a negative delta and scrolls back toward earlier pages;
            // no bounds apply while dragging.
            int deltaX = (int) (lastMotionX - x);
            lastMotionX = x;
            scrollBy(deltaX, 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Units of 1000 give pixels per second, the same units as SNAP_VELOCITY.
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            // A fast rightward fling goes back one page and a fast leftward one goes forward. At
            // the first or last page, or when the fling is slower, it snaps to the nearest page
            // instead.
            if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                snapToScreen(currentScreen - 1);
            } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                snapToScreen(currentScreen + 1);
            } else {
                snapToDestination();
            }
            velocityTracker.recycle();
            // Set to null after recycling, so the next gesture obtains a fresh tracker at the top
            // of this method.
            velocityTracker = null;
            break;
        }
        // Consumes every event, including a press that lands on no child, so the rest of the
        // gesture keeps arriving here.
        return true;
    }
}
