/*
 * Listener for SwipeGridView's release animation. When the animation ends it stores the grid's
 * startPosition in AnimationLock.lastPosition and reports action 5 to the grid's scroll listener.
 * Start and repeat events are ignored.
 */
package com.belvimex.hxticool.widget;

import android.view.animation.Animation;

final class ReleaseAnimationListener implements Animation.AnimationListener {

    final SwipeGridView gridView;

    ReleaseAnimationListener(SwipeGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AnimationLock.lastPosition = gridView.startPosition;
        gridView.scrollListener.onEdgeScroll(5, -300);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
