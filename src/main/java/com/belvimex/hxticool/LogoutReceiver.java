/*
 * Broadcast receiver that, on an intent with action "logout", clears the stored user data and
 * closes the launcher activity; intents with any other action are ignored.
 */
package com.belvimex.hxticool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LogoutReceiver extends BroadcastReceiver {

	LogoutReceiver(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("logout".equals(intent.getAction())) { 
			com.belvimex.hxticool.tools.IntentHelper.clearUserData(activity);
			activity.finish();
		}
	}
	
	final LaucherActivity activity;
}
