package com.belvimex.hxticool.widget;

public interface OnLoadMoreListener {

    /**
     * Callback with no arguments, invoked for a page change.
     */
    public void onPageChange();
}
