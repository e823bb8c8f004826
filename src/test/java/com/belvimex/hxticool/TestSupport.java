package com.belvimex.hxticool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvimex.hxticool.database.QuestionCache;
import com.belvimex.hxticool.tools.CacheCleaner;
import com.belvimex.hxticool.tools.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

	/** Waits until no thread of the given class is alive. */
	public static void waitForThreadsToEnd(final Class type) {
		waitUntil(type.getSimpleName() + " ended", new Callable<Boolean>() {
			public Boolean call() {
				for (Thread thread : Thread.getAllStackTraces().keySet()) {
					if (type.isInstance(thread)) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** Registers a new student of the test's own (new users are not VIP) and logs it in; returns its email. */
	public static String loginNewStudent(String name) {
		startServer();
		String email = name + System.nanoTime() + "@example.com";
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		params.put("nick", name);
		Map<String, String> header = new HashMap<String, String>();
		header.put("logintype", "2");
		header.put("password", CacheCleaner.sha256("123456"));
		header.put("username", email);
		HttpClient.requestText(RuntimeEnvironment.getApplication().getString(R.string.hxurl) + "user/student", params, header, "POST", "utf-8");
		login(email, "123456");
		return email;
	}

	/** Logs in through the real login screen, after the storage that the welcome screen sets up; returns the intent that starts MainActivity. */
	public static Intent login(String email, String password) {
		startServer();
		try {
			new QuestionCache().initStorage();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		final LoginSelectActivity activity = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_username)).setText(email);
		((EditText) activity.findViewById(R.id.login_pw)).setText(password);
		activity.findViewById(R.id.login_submit).performClick();
		waitUntil("login", new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		Intent started;
		Intent main = null;
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
				main = started;
			}
		}
		return main;
	}
}
