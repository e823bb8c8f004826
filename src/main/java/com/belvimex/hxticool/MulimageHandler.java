/*
 * Main-thread handler for the splash activity: message 0 starts the version check thread and 10
 * opens the update screen. Message 13 goes to the main screen when versionChecker's status code is
 * 0, or else finishes the activity.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

final class MulimageHandler extends Handler {
	final Mulimage activity;
	
	MulimageHandler(Mulimage activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				Thread versionCheckThread = new Thread(new VersionCheckRunnable(activity, (byte) 0));
				versionCheckThread.start();
				break;
			case 10:
				activity.gotoVersionUpdateActivity();
				break;
			case 13:
				if (activity.versionChecker.getStatusCode() == 0) {
					activity.gotoMainActivity();
				} else {
					activity.finish();
				}
			default:
				break;
		}

		super.handleMessage(msg);
	}
}
