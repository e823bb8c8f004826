/*
 * Negative button of the move prompt from MoveToGoodBookRunnable. It does nothing, so the question
 * stays where it is.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class MoveToGoodBookCancelListener implements DialogInterface.OnClickListener {
	final MoveToGoodBookRunnable parent;

	MoveToGoodBookCancelListener(MoveToGoodBookRunnable movetogoodbookrunnable) {
		parent = movetogoodbookrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
