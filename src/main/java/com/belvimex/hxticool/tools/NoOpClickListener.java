/*
 * Dialog button listener whose press does nothing; AlertDialog still closes itself after the
 * button is pressed.
 */
package com.belvimex.hxticool.tools;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	
	NoOpClickListener() {}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		//no-op
	}
}
