/*
 * Dismisses the dialog whose button was pressed and does nothing else, whichever button it was.
 */
package com.belvimex.hxticool.tools;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	
	DismissClickListener() {}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
