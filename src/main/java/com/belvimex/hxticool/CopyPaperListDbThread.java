/*
 * Copies the paperlist.db asset as CopyPaperListThread does, but sends 103, so LaucherHandler
 * selects module name 3 and opens exam select type 3 (menu position 2).
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.tools.AssetCopier;

/**
 * 复制 paperlist.db
 */
final class CopyPaperListDbThread extends Thread {

	final MenuItemClickListener owner;
	
	CopyPaperListDbThread(MenuItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		AssetCopier.copyAssetToFile(owner.activity, "paperlist.db",
				"paperlist.db", owner.progressDialog);
		owner.progressDialog.dismiss();
		owner.activity.handler
				.sendEmptyMessage(103);
	}
	
}
