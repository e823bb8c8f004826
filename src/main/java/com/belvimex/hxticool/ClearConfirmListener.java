/*
 * Positive button of the clear-cache confirmation; it starts a ClearCacheThread so the deletion
 * runs off the UI thread.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class ClearConfirmListener implements DialogInterface.OnClickListener {
	final MoreItemClickListener parent;
	ClearConfirmListener(MoreItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new ClearCacheThread(this).start();
	}
}
