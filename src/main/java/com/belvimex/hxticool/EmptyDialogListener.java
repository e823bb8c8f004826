/*
 * No-op button listener used for the cancel choice of the update dialog; the AlertDialog closes
 * itself on a button click.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

	EmptyDialogListener(UpdateHandler handler) {
		this.handler = handler;
	}
	
	public final void onClick(DialogInterface dialog, int which) {

	}

	final UpdateHandler handler;
}
