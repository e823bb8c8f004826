/*
 * Confirm button of Mulimage's update dialog: dismisses it, opens the More screen for downloading
 * with the URL from versionChecker, then finishes Mulimage so it leaves the back stack.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class DialogConfirmListener2 implements View.OnClickListener {
	final Mulimage activity;
	
	DialogConfirmListener2(Mulimage activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.updateDialog.dismiss();
		IntentHelper.startMoreActivityForDownload(
				activity, activity.versionChecker.getDownloadUrl());
		activity.finish();
	}
}
