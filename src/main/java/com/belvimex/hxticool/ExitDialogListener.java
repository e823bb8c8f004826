/*
 * Dialog button handler that finishes OffLineMainActivity when pressed, without opening another
 * screen.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final OffLineMainActivity activity;
    
    ExitDialogListener(OffLineMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
