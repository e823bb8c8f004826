/*
 * Starts the Weibo authorization when the Weibo login button is clicked, first setting the model's
 * login type to 1; clicks on other views are ignored.
 */
package com.belvimex.hxticool;

import android.view.View;

final class WeiboButtonClickListener implements View.OnClickListener {

	WeiboButtonClickListener(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.selectlogin_xweibobutton:
			
			activity.model.setLoginType(1);
			activity.loginWeibo();
			break;

		default:
			break;
		}

	}

	final LoginSelectActivity activity;
}
