/*
 * Closes the registration screen by finishing RegistActivity when the view this listener is set on
 * is clicked.
 */
package com.belvimex.hxticool;

import android.view.View;

//关闭按钮被点击
final class RegistCloseClickListener implements View.OnClickListener {
	final RegistActivity activity;
	
	RegistCloseClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
