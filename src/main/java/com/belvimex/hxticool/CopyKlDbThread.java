/*
 * Copies the kl.db asset into the files directory with the owner's progress dialog, then dismisses
 * it and sends 100 so LaucherHandler calls openKlModule.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;

/**
 * 复制 kl.db
 */
final class CopyKlDbThread extends Thread {
	
	final MenuItemClickListener owner;
	
	CopyKlDbThread(MenuItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AssetCopier.copyAssetToFile(owner.activity, "kl.db",
				"kl.db", owner.progressDialog);
		owner.progressDialog.dismiss();
		owner.activity.handler
				.sendEmptyMessage(100);
	}
	
}
