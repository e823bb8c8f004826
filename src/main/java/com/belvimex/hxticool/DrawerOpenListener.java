/*
 * When the sliding drawer opens, message 1 goes to the activity's handler first, then the question
 * WebView loses its zoom buttons and the handle switches to its other image.
 */
package com.belvimex.hxticool;

import android.widget.SlidingDrawer;

/**
 * 抽屉打开事件
 *
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final CheckItemActivity activity;

    DrawerOpenListener(CheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened() {
        activity.handler.sendEmptyMessage(1);
        activity.questionView.getSettings().setBuiltInZoomControls(false);//设置是否显示缩放按钮
        activity.handleButton.setBackgroundResource(R.drawable.sliding_menu_button);
    }
}
