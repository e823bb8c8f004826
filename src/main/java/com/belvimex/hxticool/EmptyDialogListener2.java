/*
 * Dialog button for UpdateHandler whose click does nothing, so the dialog's default dismissal is
 * its only effect.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class EmptyDialogListener2 implements DialogInterface.OnClickListener {
	final UpdateHandler owner;
	
	EmptyDialogListener2(UpdateHandler handler) {
		this.owner = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
