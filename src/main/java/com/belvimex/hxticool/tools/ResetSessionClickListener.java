/*
 * Closes the dialog, then resets and finishes the session through SessionUtils with the stored
 * context, without sending any report.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.content.DialogInterface;

final class ResetSessionClickListener implements DialogInterface.OnClickListener {
		
	private final Context context;
	
	ResetSessionClickListener(final Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		SessionUtils.reset();
		SessionUtils.finish(context);
	}
}
