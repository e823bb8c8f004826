/*
 * Runs the cache wipe off the UI thread after confirmation. It clears the cache, database, files
 * and external cache directories through CacheCleaner, then asks the activity's cacheManager
 * whether clearing worked and posts 101 or 102.
 */
package com.belvimex.hxticool;

import android.content.Context;

import com.belvimex.hxticool.tools.CacheCleaner;

final class ClearCacheThread extends Thread {
	final ClearConfirmListener parent;
	
	ClearCacheThread(ClearConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		Context mContext = MoreActivity.appContext; 
		CacheCleaner.clearCache(mContext);
		CacheCleaner.clearDatabases(mContext);
		CacheCleaner.clearFilesDir(mContext);
		CacheCleaner.clearExternalCache(mContext);
		try {
			// MoreActivity is reached through ClearConfirmListener and then MoreItemClickListener.
			if (parent.parent.activity.cacheManager.isCleared()) {
				parent.parent.activity.uiHandler
						.sendEmptyMessage(101);
			} else {
				parent.parent.activity.uiHandler
						.sendEmptyMessage(102);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
