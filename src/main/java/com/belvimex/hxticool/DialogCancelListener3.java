/*
 * Turns a dialog's cancellation into a back-key press on the owning activity, with a null
 * KeyEvent, so cancelling follows the activity's own back-key handling.
 */
package com.belvimex.hxticool;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogCancelListener3 implements
		android.content.DialogInterface.OnCancelListener {
	Activity activity;

	public DialogCancelListener3(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
