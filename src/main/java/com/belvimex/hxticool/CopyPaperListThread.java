/*
 * Copies paperlist.db with the owner's progress dialog, dismisses it and sends 102; LaucherHandler
 * then sets module name 2 and opens exam select type 2 (menu position 1).
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;

/**
 * 复制 paperlist.db
 */
final class CopyPaperListThread extends Thread {
	
	final MenuItemClickListener owner;
	
	CopyPaperListThread(MenuItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AssetCopier.copyAssetToFile(owner.activity, "paperlist.db",
				"paperlist.db", owner.progressDialog);
		owner.progressDialog.dismiss();
		owner.activity.handler
				.sendEmptyMessage(102);
	}
	
}
