/*
 * Dialog button handler that sends OffLineMainActivity's user to the login selection screen
 * through IntentHelper.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

import com.belvimex.hxticool.tools.IntentHelper;

final class ClearExitDialogListener implements android.content.DialogInterface.OnClickListener {

	final OffLineMainActivity activity;

    ClearExitDialogListener(OffLineMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentHelper.startLoginSelect(activity);
        // Finishing after starting the new screen takes this activity off the back stack.
        activity.finish();
	}

}
