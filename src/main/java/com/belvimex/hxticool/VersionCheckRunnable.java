/*
 * Checks the latest published version for the splash screen on a background thread. It requests
 * the version endpoint for this grade and stores the parsed result in the activity's
 * versionChecker. If no version is published, or it matches the installed one, it enters the main
 * screen; otherwise it posts message 10 so the handler opens the update screen. Any failure waits
 * two seconds and then posts message 13.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.Logger;

import java.util.HashMap;
import java.util.Map;

final class VersionCheckRunnable implements Runnable {
	final Mulimage activity;
	
	private VersionCheckRunnable(Mulimage activity) {
		this.activity = activity;
	}

	VersionCheckRunnable(Mulimage activity, byte unused) {
		this(activity);
	}

	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("grade_id", activity.getString(R.string.gradeid));
		try {
			String response = HttpClient.request(activity.getText(R.string.hxurl) + "ticool/version", params, null, "GET", "utf-8");
			activity.versionChecker = ExamJsonParser.parseVersionDetail(response);
			// A missing version, either null or the text "null", goes straight to the main screen
			// only when hideWelcome is set; otherwise the comparison below runs.
			if (("null".equals(activity.versionChecker.getVersion()) || (activity.versionChecker.getVersion() == null)) && (activity.hideWelcome)) {
				activity.gotoMainActivity();
				return;
			}
			if (activity.getVersionName().equals(
					activity.versionChecker.getVersion())) {
				Logger.log("Mulimage", "版本相同，不用更新，直接进入主界面");
				// Holds the splash for two seconds before leaving it; the main screen opens only
				// when hideWelcome is set.
				Thread.sleep(2000);
				if (activity.hideWelcome) {
					activity.gotoMainActivity();
				}
			} else {
				Logger.log("Mulimage", "版本不同，提示更新");
				Message m = new Message();
				m = Message.obtain();
				m.what = 10;
				activity.mainHandler.sendMessage(m);
			}
		} catch (Exception e) {
			Message m = new Message();
			m = Message.obtain();
			m.what = 13;
			try {
				// The same delay applies on failure, so message 13 comes no sooner than two
				// seconds after the error.
				Thread.sleep(2000);
				activity.mainHandler.sendMessage(m);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
}
