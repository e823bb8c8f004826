package com.belvimex.hxticool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** What the app's tests share: the replacement server, and waiting for the app's own threads. */
public final class TestSupport {

	private TestSupport() {
	}

	public static void startServer() {
		server.ReplacementServer.start();
	}

	/** Runs the main looper until the condition holds; the app's threads post their answers to it. */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(30);
			}
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for " + what);
	}
}
