/*
 * Routes clicks on the login screen's three buttons by view id. Register opens RegistActivity for
 * a result, submit starts a password login, and forget-password opens the recovery screen. Other
 * ids are ignored.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class LoginButtonListener implements View.OnClickListener {

	LoginButtonListener(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if (v.getId() == R.id.login_regist) {
			activity.model.setLoginType(0);
			Intent intent = new Intent(activity, RegistActivity.class);
			// Request code 88 identifies this registration result when it returns to the login
			// activity.
			activity.startActivityForResult(intent, 88);
		}
		else if (v.getId() == R.id.login_submit) {
			// The progress shown here is dismissed by LoginHandler, which hides it on every
			// message it handles.
			activity.showProgress();
			activity.model.setLoginType(0);
			activity.startLogin();
		}
		else if (v.getId() == R.id.login_forgetpw) {
			IntentHelper.startForgetPassword(activity);
		}
	}

	final LoginSelectActivity activity;
}
