/*
 * Hands a click on the view this listener is set on to RegistActivity.submit.
 */
package com.belvimex.hxticool;

import android.view.View;

//提交按钮被点击
final class RegistSubmitClickListener implements View.OnClickListener {
	final RegistActivity activity;
	
	RegistSubmitClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}
}
