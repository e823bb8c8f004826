/*
 * Confirm button of the login tip dialog: it closes the dialog and sends message 55, which
 * LoginHandler turns into a new startLogin call.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DialogConfirmListener implements android.view.View.OnClickListener {

	DialogConfirmListener(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.tipDialog.dismiss();
		activity.loginHandler.sendEmptyMessage(55);
	}

	final LoginSelectActivity activity;
}
