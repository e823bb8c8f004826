/*
 * Button handler for Mulimage's update dialog: after dismissing it, the activity finishes if
 * isFalal is true, otherwise it goes to the main screen when hideWelcome is set.
 */
package com.belvimex.hxticool;

import android.view.View;

final class DialogButtonListener implements View.OnClickListener {
	final Mulimage activity;
	
	DialogButtonListener(Mulimage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.updateDialog.dismiss();
		if (activity.isFalal()) {
			activity.finish();
		} else if (activity.hideWelcome) {
			activity.gotoMainActivity();
		}
	}
}
