package com.belvimex.hxticool.tools;

import android.app.Activity;

import com.belvimex.hxticool.MainActivity;

/**
 * Switches the tab shell to another tab.
 */
public final class ActivitySwitcher {

	public static void switchTo(Activity activity, int tab) {
		// Does nothing while MainActivity.tabHost is still null.
		if (MainActivity.tabHost != null) {
			MainActivity.tabHost.setCurrentTab(tab);
		}
	}
}
