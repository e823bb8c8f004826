/*
 * Copies the database.db asset to a file on a worker thread, then dismisses the progress dialog,
 * opens the main screen and finishes the activity.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;
import com.belvimex.hxticool.tools.IntentHelper;

final class DatabaseCopyThread extends Thread {
	final ShowBookActivity activity;

	DatabaseCopyThread(ShowBookActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AssetCopier.copyAssetToFile(activity, "database.db", "database.db",activity.progressDialog);
		activity.progressDialog.dismiss();
		IntentHelper.startMainActivity(activity);
		activity.finish();
	}
}
