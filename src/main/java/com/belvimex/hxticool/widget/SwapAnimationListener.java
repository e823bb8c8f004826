/*
 * Listener for SwipeGridView's swap animation. When the animation ends it swaps the adapter items
 * at the grid's start and end positions, reading both at that moment, then notifies the adapter so
 * the grid redraws in the new order.
 */
package com.belvimex.hxticool.widget;

import android.view.animation.Animation;

import com.belvimex.hxticool.adapter.GridPageAdapter;

final class SwapAnimationListener implements Animation.AnimationListener {

    private final GridPageAdapter adapter;
    final SwipeGridView gridView;

    SwapAnimationListener(SwipeGridView gridView, GridPageAdapter adapter) {
        this.gridView = gridView;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        adapter.swapItems(gridView.startPosition, gridView.endPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
