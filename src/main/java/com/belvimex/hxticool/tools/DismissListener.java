/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.belvimex.hxticool.tools;

import android.content.DialogInterface;

final class DismissListener implements
		DialogInterface.OnClickListener {
		
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
