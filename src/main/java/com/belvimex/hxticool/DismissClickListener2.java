/*
 * Click handler that closes the dialog held in OffLineMainActivity's dialog field and does nothing
 * else.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final OffLineMainActivity activity;

    DismissClickListener2(OffLineMainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
