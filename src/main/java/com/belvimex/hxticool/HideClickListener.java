/*
 * Click handler that leaves NativeActivity's selection mode: it resets the adapter's mode to
 * false, false, redraws the list and hides the delete bar.
 */
package com.belvimex.hxticool;

import android.view.View;

final class HideClickListener implements View.OnClickListener {

    final NativeActivity activity;

    HideClickListener(NativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.setMode(false, false);
        activity.adapter.notifyDataSetChanged();
        activity.deleteLayout.setVisibility(View.GONE);
    }

}
