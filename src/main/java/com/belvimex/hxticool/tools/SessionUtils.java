/*
 * Tracks open activities on one static stack. Activities add and remove themselves through the
 * singleton, and static helpers read the newest one, finish them all, or kill the process. Because
 * the stack is static, the instance holds no state of its own.
 */
package com.belvimex.hxticool.tools;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 记录打开的界面，出错时用来取得当前界面和退出程序
 */
public class SessionUtils {

	private static SessionUtils instance;

	private static final Stack<Activity> activities = new Stack<Activity>();

	private SessionUtils() {
	}

	public static SessionUtils getInstance() {
		if (instance == null) {
			instance = new SessionUtils();
		}
		return instance;
	}

	public final void addActivity(Activity activity) {
		activities.add(activity);
	}

	public final void removeActivity(Activity activity) {
		// Removes the first equal entry; an activity that is not on the stack is ignored.
		activities.remove(activity);
	}

	/**
	 * 最后打开的界面
	 */
	public static Context getCurrentContext() {
		if (activities.isEmpty()) {
			return null;
		}
		// The top is the most recently added activity still on the stack, or null when there is
		// none.
		return activities.lastElement();
	}

	/**
	 * 关闭所有界面
	 */
	public static void reset() {
		// Finishes activities from newest to oldest by index, then clears the stack, so it is
		// empty afterwards whatever the activities do when they finish.
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).finish();
		}
		activities.clear();
	}

	/**
	 * 关闭界面并退出程序
	 */
	public static void finish(Context context) {
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		// Kills this process outright, so code after a call to finish should not be relied on to
		// run.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
