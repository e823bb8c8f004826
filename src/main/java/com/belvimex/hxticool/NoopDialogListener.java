/*
 * Dialog button handler for OffLineMainActivity whose onClick takes no action.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class NoopDialogListener implements android.content.DialogInterface.OnClickListener {

    final OffLineMainActivity activity;
    
    NoopDialogListener(OffLineMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
