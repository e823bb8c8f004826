/*
 * Negative-button handler of the email input dialog; it does nothing, since AlertDialog dismisses
 * itself after a button click.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

	CancelClickListener(BindClickListener listener) {
		this.owner = listener;
	}
	
	final BindClickListener owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
