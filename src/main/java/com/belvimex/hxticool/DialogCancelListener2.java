/*
 * Dismisses Mulimage's update dialog when it is cancelled, for example with the back key, and does
 * nothing more.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
	final Mulimage activity;
	
	DialogCancelListener2(Mulimage activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.updateDialog.dismiss();
	}
}
