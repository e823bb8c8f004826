/*
 * Dismisses the result dialog, finishes the launcher activity and ends the process.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the result dialog and leaves the app.
 */
final class ExitClickListener implements OnClickListener {

	final LaucherActivity activity;

	ExitClickListener(LaucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.resultDialog.dismiss();
		activity.finish();
		// Stops the process at once, so no further lifecycle callbacks run.
		System.exit(0);
	}

}
