/*
 * On each click, shows the loading indicator and starts the password reset request on a worker
 * thread.
 */
package com.belvimex.hxticool;

import android.view.View;

final class ForgetpwClickListener implements View.OnClickListener {
	final ForgetpwActivity activity;

	ForgetpwClickListener(final ForgetpwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View value) {
		activity.showLoading();
		new Thread(new ForgetpwSendRunnable(activity)).start();
	}
}
