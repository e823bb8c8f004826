/*
 * Click handler that opens the user detail screen for today's date from
 * ExamJsonParser.currentDate, the same action as menu position 8.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.view.View.OnClickListener;

import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.IntentHelper;

final class ShowDialogClickListener implements OnClickListener {
	
	final LaucherActivity activity;
	
	ShowDialogClickListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		IntentHelper.startShowUserDetailByDate(activity, ExamJsonParser.currentDate());
	}

}
