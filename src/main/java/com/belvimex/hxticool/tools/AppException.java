/*
 * Doubles as a request-failure exception and as the process-wide uncaught exception handler.
 * showError maps the stored error type to a localized toast. uncaughtException turns a crash into
 * a text report holding the app version, Android release and model, message and stack frames, then
 * hands it to a CrashReportThread. When there is no throwable or no current context, the crash
 * goes on to whichever default handler was captured when the instance was made.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.belvimex.hxticool.R;

public final class AppException extends Exception implements Thread.UncaughtExceptionHandler
{
	/**
	 * Only read as the format argument of the case 3 message.
	 */
	private int                                         statusCode;
	// Every AppException stands for a failed request or load, so it shows the request error.
	private byte                                        errorType = 4;
	/**
	 * Handler that crashes fall back to; only the no-argument constructor sets it, so instances
	 * built from a status leave it null and never chain.
	 */
	private Thread.UncaughtExceptionHandler             defaultHandler;

	private AppException()
	{
		// Snapshot of the handler installed at creation time; it is not refreshed later.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	/** A failed request; the message is the HTTP status. */
	AppException(String status)
	{
		super(status);
	}

	public static AppException create()
	{
		return new AppException();
	}

	public final void showError(Context context)
	{
		// Any error type outside 1 to 7 shows nothing.
		switch (errorType)
		{
			case 1: // '\001'
				IntentHelper.showToast(context, context.getString(R.string.network_not_connected));
				break;

			case 2: // '\002'
				IntentHelper.showToast(context, context.getString(R.string.socket_exception_error));
				break;

			case 3: // '\003'
				// The status code fills the format placeholder of the string resource.
				IntentHelper.showToast(context, context.getString(R.string.http_status_code_error, new Object[]
				{
					Integer.valueOf(statusCode)
				}));
				break;

			case 4: // '\004'
				IntentHelper.showToast(context, context.getString(R.string.http_exception_error));
				break;

			case 5: // '\005'
				IntentHelper.showToast(context, context.getString(R.string.xml_parser_failed));
				break;

			case 6: // '\006'
				IntentHelper.showToast(context, context.getString(R.string.io_exception_error));
				break;

			case 7: // '\007'
				IntentHelper.showToast(context, context.getString(R.string.app_run_code_error));
				break;
		}
	}

	public final void uncaughtException(Thread thread, Throwable throwable)
	{
		// A true result means a report thread was started and the default handler is skipped;
		// false chains to it when one was captured.
		if (!handleException(throwable) && defaultHandler != null)
			defaultHandler.uncaughtException(thread, throwable);
	}
	
	private boolean handleException(Throwable ex)
	{
		if (ex == null)
			return false;

		SessionUtils.getInstance();
		final Context context = SessionUtils.getCurrentContext();
		if (context == null)
			return false;
		
		final String crashReport = getCrashReport(context, ex);
		new CrashReportThread(this, context, crashReport).start();
		return true;
	}
	
	private String getCrashReport(Context context, Throwable ex)
	{
		// The cast requires the application object to be an HxApplication.
		PackageInfo pi = ((HxApplication)context.getApplicationContext()).getAppPackageInfo();
		StringBuffer exceptionStr = new StringBuffer();
		// Each header line reads like Version: 2.1(21) followed by a newline, with the version
		// code in parentheses.
		exceptionStr.append("Version: " + pi.versionName + "(" + pi.versionCode + ")\n");
		exceptionStr.append("Android: " + android.os.Build.VERSION.RELEASE + "(" + android.os.Build.MODEL + ")\n");
		exceptionStr.append("Exception: " + ex.getMessage() + "\n");
		// Only the frames of ex itself are listed; causes are not walked, so a wrapped exception
		// shows just the outer frames.
		StackTraceElement elements[] = ex.getStackTrace();
		for (int i = 0; i < elements.length; i++)
			exceptionStr.append(elements[i].toString() + "\n");

		return exceptionStr.toString();
	}
}
