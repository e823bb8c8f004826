/*
 * Grid that lets the user drag an item's floating image around and drop it to swap places, carry
 * it to a neighbouring page, or release it. onTouchEvent acts only while dragImage is set and
 * startPosition is valid; this class never assigns dragImage, windowManager, dragLayoutParams or
 * dragContainer non-null values, so they must already hold the drag's views. Move events
 * reposition the floating image and count dwells at page edges. The up event removes the image and
 * runs either a swap animation, which SwapAnimationListener finishes, or a release animation,
 * which ReleaseAnimationListener finishes. Shared drag state lives in static AnimationLock fields,
 * and progress is reported through scrollListener.onEdgeScroll.
 */
package com.belvimex.hxticool.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.belvimex.hxticool.adapter.GridPageAdapter;

public final class SwipeGridView extends GridView {

    private WindowManager		windowManager;
    private WindowManager.LayoutParams dragLayoutParams;
    private ImageView       	dragImage;
    /**
     * Captured on the first move of a drag, so the floating image's position is measured from
     * where that move happened rather than jumping to the finger.
     */
    private int         		dragOffsetX, dragOffsetY;
    private int					originX, originY;

    /**
     * Adapter position of the dragged item; INVALID_POSITION turns off all drag handling in
     * onTouchEvent.
     */
    int         startPosition;
    /**
     * Drop target; it is only replaced when the drop point maps to a cell, so otherwise it keeps
     * its previous value.
     */
    int         endPosition;
    /**
     * Number of screen widths the drag has been carried; it is subtracted from x when locating
     * cells and placing the floating image.
     */
    int 		pageIndex;
    ViewGroup   dragContainer;

    private DragCallbacks       dragCallbacks;
    OnItemActionListener scrollListener;

    Animation swapAnimation;
    Animation releaseAnimation;

    /**
     * Counts consecutive moves spent in an edge zone; it returns to 0 when the finger leaves the
     * zone or a page scroll fires.
     */
    int edgeDwellCount = 0;
    boolean dragStarted = false;
    boolean dragging = false;

    public SwipeGridView(Context context) {
        super(context);
    }

    /**
     * From and to offsets are equal, so the view is held shifted by (fromX, fromY) of its own size
     * while it fades from 0.1 to full alpha and shrinks from 1.2x to 1x over 550 ms; fillAfter
     * keeps the end state.
     */
    private static Animation createSwapAnimation(float fromX, float fromY) {
        AnimationSet resultSet = new AnimationSet(true);

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, fromY);
        animation.setFillAfter(true);
        animation.setDuration(550);

        AlphaAnimation alphaAnim = new AlphaAnimation(0.1F, 1.0F);
        alphaAnim.setFillAfter(true);
        alphaAnim.setDuration(550);

        ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 1f, 1.2f, 1f);
        scaleAnim.setFillAfter(true);
        scaleAnim.setDuration(550);

        resultSet.addAnimation(animation);
        resultSet.addAnimation(alphaAnim);
        resultSet.addAnimation(scaleAnim);

        return resultSet;
    }

    /**
     * Moves the view from its own place to (fromX, fromY) times its size over 550 ms and leaves it
     * there.
     */
    private static Animation createSlideAnimation(float fromX, float fromY) {

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY);
        animation.setFillAfter(true);
        animation.setDuration(550);

        return animation;
    }

    public final void setScrollListener(OnItemActionListener listener) {

        this.scrollListener = listener;
    }

    /**
     * Same as setScrollListener; both set the listener that receives every onEdgeScroll report.
     */
    public final void setItemActionListener(OnItemActionListener listener) {

        setScrollListener(listener);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        // Without a floating image and a start cell, the event goes straight to normal GridView
        // handling.
        if((dragImage != null) && (startPosition != INVALID_POSITION)) {

            int x = (int) ev.getX();
            int y = (int) ev.getY();

            // The action is not masked, so multi-pointer actions carrying index bits match neither
            // case.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:

                    if(dragImage != null) {
                        // Removes the floating window first, so nothing is left drawn over the
                        // screen after the drop.
                        windowManager.removeView(dragImage);
                        dragImage = null;
                    }
                    dragContainer.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
                    AnimationLock.animating = false;

                    if(!AnimationLock.releasing) {
                        scrollListener.onEdgeScroll(4, -300);
                        // Shifts x back by the pages carried, e.g. pageIndex 1, screenWidth 720, x
                        // 800 gives 80 on the grid.
                        int dropPosition = pointToPosition(x - pageIndex * AnimationLock.screenWidth , y);
                        if(dropPosition != INVALID_POSITION)
                            this.endPosition = dropPosition;

                        // Cells are swapped only when the item is dropped on the page where the
                        // drag began.
                        if(pageIndex == 0) {

                            // getChildAt takes an index among visible children, hence the
                            // subtraction of the first visible position.
                            ViewGroup itemCell = (ViewGroup)getChildAt(endPosition - getFirstVisiblePosition());
                            final GridPageAdapter adapter = (GridPageAdapter)getAdapter();

                            // Positions are treated as a two-column layout (column = position % 2,
                            // row = position / 2). Example: start 0, end 3 gives a swap shown from
                            // (1, 1) cells away, and the target cell slides by (-1, -1) into the
                            // start slot.
                            if(startPosition % 2 == 0) {

                                swapAnimation = createSwapAnimation(((endPosition % 2 == startPosition % 2) ? 0 : 1),
                                        endPosition / 2 - startPosition / 2);

                                if(endPosition != startPosition) {

                                    Animation slide = createSlideAnimation(((startPosition % 2 != endPosition % 2) ? -1f : 0f),
                                            startPosition / 2 - endPosition / 2);
                                    itemCell.startAnimation(slide);
                                }
                            }
                            else {

                                // Mirror case for a start in the right column: start 1, end 2
                                // gives a swap shown from (-1, 1), while the target slides by (1,
                                // -1).
                                swapAnimation = createSwapAnimation(((endPosition % 2 == startPosition % 2) ? 0 : -1),
                                        endPosition / 2 - startPosition / 2);

                                if(endPosition != startPosition) {

                                    Animation slide = createSlideAnimation(((startPosition % 2 != endPosition % 2) ? 1f : 0f),
                                            startPosition / 2 - endPosition / 2);
                                    itemCell.startAnimation(slide);
                                }
                            }
                            dragContainer.startAnimation(swapAnimation);
                            // When the animation ends, SwapAnimationListener swaps startPosition
                            // and endPosition in the adapter and refreshes it.
                            swapAnimation.setAnimationListener(new SwapAnimationListener(this, adapter));
                        }
                        else {
                            // Dropped after paging: no swap, only reset the page offset
                            pageIndex = 0;
                        }
                    }
                    else {

                        // Release effect: a full 360-degree spin about the centre while fading to
                        // transparent over 550 ms; on completion, ReleaseAnimationListener records
                        // the position and reports action 5.
                        releaseAnimation = new AnimationSet(true);

                        Animation rotateAnim = new RotateAnimation(0f, 360f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnim.setFillAfter(true);
                        rotateAnim.setDuration(550);

                        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnim.setFillAfter(true);
                        alphaAnim.setDuration(550);

                        ((AnimationSet)releaseAnimation).addAnimation(alphaAnim);
                        ((AnimationSet)releaseAnimation).addAnimation(rotateAnim);
                        releaseAnimation.setAnimationListener(new ReleaseAnimationListener(this));

                        // The container is made visible so the release animation can be seen.
                        dragContainer.setVisibility(VISIBLE);
                        dragContainer.startAnimation(releaseAnimation);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    if(!dragStarted) {
                        // Example: on the first move at x 150 with originX 100, dragOffsetX is 50,
                        // so the x term x - originX - dragOffsetX starts at 0.
                        dragOffsetX = x - originX;
                        dragOffsetY = y - originY;
                        dragStarted = true;
                    }

                    if(dragImage != null) {

                        dragLayoutParams.alpha = 0.8f;
                        // Subtracting the carried pages keeps the image under the finger on the
                        // current page; the fixed terms are added unchanged.
                        dragLayoutParams.x = x - originX - dragOffsetX + dragContainer.getLeft() + 28 - pageIndex * AnimationLock.screenWidth;
                        dragLayoutParams.y = y - originY - dragOffsetY + dragContainer.getTop() + (int)(40.0F * AnimationLock.density) + 8;
                        windowManager.updateViewLayout(dragImage, dragLayoutParams);
                    }

                    // Bottom centre of the screen acts as the delete area
                    if(x > (AnimationLock.screenWidth / 2) - 100 && x < (AnimationLock.screenWidth/2) + 100 && y > AnimationLock.screenHeight - 200) {
                        // Example: with screenWidth 720, any x between 260 and 460 within 200 px
                        // of the bottom counts; the break skips edge paging for this move.
                        scrollListener.onEdgeScroll(2, -100);
                        break;
                    }

                    if(AnimationLock.releasing) {
                        // While releasing, every move outside the delete area reports action 3.
                        scrollListener.onEdgeScroll(3, -200);
                    }

                    // Holding the item at a page edge for more than 10 moves scrolls to the neighbouring page
                    if (pageIndex > 0) {
                        // The right zone is the last 20 * density pixels of the current page and
                        // the left zone is x <= pageIndex * screenWidth; e.g. width 720, density
                        // 2, page 0 gives x >= 680 or x <= 0. Dwells count only while no edge
                        // scroll is running.
                        if ((x >= ((pageIndex + 1) * AnimationLock.screenWidth) - 20 * AnimationLock.density || x <= pageIndex * AnimationLock.screenWidth) && !AnimationLock.edgeScrolling)
                            edgeDwellCount++;
                        else
                            edgeDwellCount = 0;

                        // The 11th consecutive move in a zone triggers a scroll and restarts the
                        // count.
                        if (edgeDwellCount > 10) {
                            edgeDwellCount = 0;
                            // Scrolling stays within 0 to pageCount - 1 and reports action 0 with
                            // the new page index; edgeScrolling is set here and is not cleared by
                            // this class.
                            if (x >= ((pageIndex + 1) * AnimationLock.screenWidth) - 20 * AnimationLock.density && AnimationLock.currentIndex < AnimationLock.pageCount - 1) {
                                AnimationLock.edgeScrolling = true;
                                AnimationLock.currentIndex++;
                                scrollListener.onEdgeScroll(0, AnimationLock.currentIndex);
                                pageIndex++;
                            } else if (x <= pageIndex * AnimationLock.screenWidth && AnimationLock.currentIndex > 0) {
                                AnimationLock.edgeScrolling = true;
                                AnimationLock.currentIndex--;
                                scrollListener.onEdgeScroll(0, AnimationLock.currentIndex);
                                pageIndex--;
                            }
                        }
                    }
                    else {
                        // Applies the same edge test and paging steps as the branch above, for a
                        // drag that has not left its first page.
                        if ((x >= ((pageIndex + 1) * AnimationLock.screenWidth) - 20 * AnimationLock.density || x <= pageIndex * AnimationLock.screenWidth) && !AnimationLock.edgeScrolling)
                            edgeDwellCount++;
                        else
                            edgeDwellCount = 0;

                        if (edgeDwellCount > 10) {
                            edgeDwellCount = 0;
                            if (x >= ((pageIndex + 1) * AnimationLock.screenWidth) - 20 * AnimationLock.density && AnimationLock.currentIndex < AnimationLock.pageCount - 1) {
                                AnimationLock.edgeScrolling = true;
                                AnimationLock.currentIndex++;
                                scrollListener.onEdgeScroll(0, AnimationLock.currentIndex);
                                pageIndex++;
                            } else if (x <= pageIndex * AnimationLock.screenWidth && AnimationLock.currentIndex > 0) {
                                AnimationLock.edgeScrolling = true;
                                AnimationLock.currentIndex--;
                                scrollListener.onEdgeScroll(0, AnimationLock.currentIndex);
                                pageIndex--;
                            }
                        }
                    }
                    break;
            }
        }
        // Every event also reaches GridView, so normal grid handling continues during a drag.
        return super.onTouchEvent(ev);
    }
}
