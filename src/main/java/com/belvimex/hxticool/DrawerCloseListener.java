/*
 * When the sliding drawer closes, the question WebView gets its zoom buttons back and the handle
 * button switches to its open image.
 */
package com.belvimex.hxticool;

import android.widget.SlidingDrawer;

/**
 * 抽屉关闭事件
 */
final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final CheckItemActivity activity;

    DrawerCloseListener(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed() {
        activity.questionView.getSettings().setBuiltInZoomControls(true);//设置是否显示缩放按钮
        activity.handleButton.setBackgroundResource(R.drawable.sliding_menu_button_open);
    }
}
