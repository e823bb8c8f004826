package com.belvimex.hxticool.tools;

import android.content.Context;
import android.os.Looper;

/**
 * Shows the crash report dialog on a thread of its own, since the crashed thread cannot.
 */
final class CrashReportThread extends Thread {

	final AppException handler;
	private final Context context;
	private final String report;

	CrashReportThread(AppException handler, Context context, String report) {
		this.handler = handler;
		this.context = context;
		this.report = report;
	}

	@Override
	public final void run() {
		// A dialog needs a Looper on this thread. loop() blocks, which keeps this thread serving
		// the dialog.
		Looper.prepare();
		IntentHelper.showErrorDialog(context, report);
		Looper.loop();
	}
}
