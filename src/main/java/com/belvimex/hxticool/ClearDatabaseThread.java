/*
 * On a background thread, sets the "hide5" preference to true, then deletes kl.db and database.db
 * from the app's files directory; a file that is missing or zero bytes long is left alone.
 */
package com.belvimex.hxticool;

import java.io.File;

final class ClearDatabaseThread extends Thread {
	
	final LaucherActivity activity;
	
	ClearDatabaseThread(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.preferences.edit().putBoolean("hide5", true).commit();
		// 删除 kl.db
		File kl = new File("/data/data/com.belvimex.hxticool/files", "kl.db");
		if (kl.exists() && kl.length() > 0) {
			kl.delete();
		}
		// 删除 database.db
		File database = new File("/data/data/com.belvimex.hxticool/files",
				"database.db");
		if(database.exists() && database.length() > 0){
			database.delete();
		}
	}

}
