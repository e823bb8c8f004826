/*
 * Click handler that passes the launcher activity to IntentHelper.startMoreActivity; it holds
 * nothing beyond that activity reference.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvimex.hxticool.tools.IntentHelper;

final class ShowSettingsClickListener implements OnClickListener {
	
	final LaucherActivity activity;
	
	ShowSettingsClickListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		IntentHelper.startMoreActivity(activity);
	}

}
