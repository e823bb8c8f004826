/*
 * Copies the bundled database.db asset into the app's files directory while driving the owner's
 * progress dialog, then dismisses it and sends 101, which makes LaucherHandler call startShowBook
 * and finish.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;

/**
 * 复制 database.db
 */
final class CopyDatabaseThread extends Thread {
	
	final MenuItemClickListener owner;
	
	CopyDatabaseThread(MenuItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AssetCopier.copyAssetToFile(owner.activity,
				"database.db", "database.db", owner.progressDialog);
		owner.progressDialog.dismiss();
		owner.activity.handler
				.sendEmptyMessage(101);
	}
	
}
