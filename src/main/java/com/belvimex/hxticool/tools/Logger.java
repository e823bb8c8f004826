/*
 * Wraps android.util.Log behind the static debugMode switch, so every output method is silent when
 * debugMode is false. Besides the tag and message methods, it logs its caller's class and method,
 * found by walking a fresh stack trace. It also times spans: init and flush reset the shared
 * startTime, and mark reports the milliseconds since then.
 */
package com.belvimex.hxticool.tools;

import android.util.Log;

/**
 * 日志工具，包装 android.util.Log，只在调试时输出
 */
public class Logger {

	private static final String TAG = "ticool";

	public static boolean debugMode = true;

	/**
	 * Set when the class loads, so mark gives a value even if init was never called.
	 */
	private static long startTime = System.currentTimeMillis();

	public static void log(String tag, String msg) {
		if (debugMode) {
			// String.valueOf turns a null message into the text "null" rather than passing null to
			// Log.
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		if (debugMode) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void logDebug(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		log(tag, msg);
	}

	public static void logError(String tag, String msg) {
		if (debugMode) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	/**
	 * 记录调用者所在的方法
	 */
	public static void log() {
		if (debugMode) {
			Log.i(TAG, caller());
		}
	}

	public static void init() {
		startTime = System.currentTimeMillis();
		log();
	}

	/**
	 * 记录距离 init 的毫秒数
	 */
	public static void mark() {
		if (debugMode) {
			Log.d(TAG, caller() + " +" + (System.currentTimeMillis() - startTime) + "ms");
		}
	}

	public static void trace() {
		if (debugMode) {
			Log.d(TAG, Log.getStackTraceString(new Throwable(caller())));
		}
	}

	public static void flush() {
		mark();
		// Reports the current span and then starts a new one, so consecutive flush calls time the
		// gaps between them.
		startTime = System.currentTimeMillis();
	}

	private static String caller() {
		// Skips Logger's own frames, so the first frame from another class is the code that called
		// the public method; a call from Foo.bar through mark gives Foo.bar. If every frame is
		// Logger's, the tag is used instead.
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = 0; i < stack.length; i++) {
			if (!stack[i].getClassName().equals(Logger.class.getName())) {
				return stack[i].getClassName() + "." + stack[i].getMethodName();
			}
		}
		return TAG;
	}
}
