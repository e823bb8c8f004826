/*
 * Timer task that wraps the launcher's currentPage into the range of the banners list and posts
 * message 12 to its handler. Banners must be non-empty, or the modulo throws.
 */
package com.belvimex.hxticool;

import java.util.TimerTask;

final class BannerRotateTask extends TimerTask {

	private BannerRotateTask(LaucherActivity activity) {
		this.activity = activity;
	}

	BannerRotateTask(LaucherActivity activity, byte unused) {
		this(activity);
	}
	
	public final void run() {
		activity.currentPage = (activity.currentPage) % activity.banners.size();
		activity.handler.sendEmptyMessage(12);
	}

	final LaucherActivity activity;
}
