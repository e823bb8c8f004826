/*
 * Cancel button of the login tip dialog: it closes the dialog and sends message 56, which
 * LoginHandler turns into a cancelTip call.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DialogCancelListener implements android.view.View.OnClickListener {

	DialogCancelListener(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.tipDialog.dismiss();
		activity.loginHandler.sendEmptyMessage(56);
	}

	final LoginSelectActivity activity;
}
