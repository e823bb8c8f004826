/*
 * Callback that BasePagerAdapter invokes with the newly selected page position.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

public interface OnPageChangeListener {

    void onPageSelected(int currentPage);
}
