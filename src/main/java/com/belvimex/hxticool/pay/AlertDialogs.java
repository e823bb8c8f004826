/*
 * Two helpers that show an alert with a single confirm button and a cancelable progress dialog.
 */
package com.belvimex.hxticool.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

public final class AlertDialogs {

	public static void showAlert(Activity activity, String title, String message, int iconRes) {
		// A null listener lets the button simply close the dialog.
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title)
				.setMessage(message).setPositiveButton("确定", null).show();
	}

	public static ProgressDialog showProgress(Activity activity, String message) {
		// The dialog is cancelable, and it is returned so the caller can dismiss it.
		return ProgressDialog.show(activity, null, message, false, true);
	}
}
