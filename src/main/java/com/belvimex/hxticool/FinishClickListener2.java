/*
 * Click handler that finishes NativeActivity, closing that screen when the bound view is tapped.
 */
package com.belvimex.hxticool;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {

    final NativeActivity activity;

    FinishClickListener2(NativeActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }

}
