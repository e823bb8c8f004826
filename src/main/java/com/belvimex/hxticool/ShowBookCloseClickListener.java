/*
 * Close button handler for the book screen: it opens the main screen and then finishes the book
 * activity.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class ShowBookCloseClickListener implements View.OnClickListener {
	final ShowBookActivity activity;
	ShowBookCloseClickListener(ShowBookActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View view){
		IntentHelper.startMainActivity(activity);
		activity.finish();
	}
}
