package com.belvimex.hxticool.widget;

public interface OnLoadMoreListener {

    /**
     * Callback with no arguments, invoked when a pulled list is released to refresh.
     */
    public void onRefresh();
}
