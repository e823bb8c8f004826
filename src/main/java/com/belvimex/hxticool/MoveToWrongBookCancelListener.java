/*
 * Negative button of the move prompt from MoveToWrongBookRunnable. Its empty body leaves the
 * question where it is.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class MoveToWrongBookCancelListener implements DialogInterface.OnClickListener {
	final MoveToWrongBookRunnable parent;

	MoveToWrongBookCancelListener(MoveToWrongBookRunnable movetowrongbookrunnable) {
		parent = movetowrongbookrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
