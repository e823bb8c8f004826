/*
 * Negative button of the clear-cache confirmation; its click does nothing, so the dialog only
 * closes.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class ClearCancelListener implements DialogInterface.OnClickListener {
		final MoreItemClickListener parent;
		ClearCancelListener(MoreItemClickListener parent) {
			this.parent = parent;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
		}
	}
