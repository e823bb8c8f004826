/*
 * Answers two separate questions about other apps. An instance holding a Context checks through
 * the package manager whether a package is installed. A static method checks through the activity
 * manager whether the foreground task's top activity belongs to a package. The two checks share no
 * state.
 */
package com.belvimex.hxticool.tools;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Whether a package is installed, and whether one of its activities is in front.
 */
public final class AppDetector {
	private final Context context;

	public AppDetector(Context context) {
		this.context = context;
	}

	public final boolean hasInstalledPackage(String packageName) {
		try {
			// Only whether the lookup succeeds matters; the returned info is thrown away, and
			// NameNotFoundException means the package is not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isPackageOnTop(Context context, String packageName) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the single most recent task, which is the one in front; a null or empty
		// answer counts as not on top.
		List tasks = manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName top = ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity;
		// A null topActivity also gives false; packageName must not be null, since equals is
		// called on it.
		return top != null && packageName.equals(top.getPackageName());
	}
}
