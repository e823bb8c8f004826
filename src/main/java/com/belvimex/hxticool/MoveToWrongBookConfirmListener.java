/*
 * Positive button of the move prompt from MoveToWrongBookRunnable. It starts
 * SaveCollectionRunnable with book type 2 and force 2 on a background thread.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class MoveToWrongBookConfirmListener implements DialogInterface.OnClickListener {
	final MoveToWrongBookRunnable parent;

	MoveToWrongBookConfirmListener(MoveToWrongBookRunnable movetowrongbookrunnable) {
		parent = movetowrongbookrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		(new Thread(new SaveCollectionRunnable(
				parent.activity, 2, 2))).start();
	}
}
