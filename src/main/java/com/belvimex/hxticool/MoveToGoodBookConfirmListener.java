/*
 * Positive button of the move prompt from MoveToGoodBookRunnable. It starts SaveCollectionRunnable
 * with book type 1 and force 2 on a new thread.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class MoveToGoodBookConfirmListener implements DialogInterface.OnClickListener {
	final MoveToGoodBookRunnable parent;

	MoveToGoodBookConfirmListener(MoveToGoodBookRunnable movetogoodbookrunnable) {
		parent = movetogoodbookrunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		(new Thread(new SaveCollectionRunnable(
				parent.activity, 1, 2))).start();
	}
}
