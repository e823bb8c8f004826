/*
 * Binds a list position to a dialog button. A click sends code 7 to the activity's handler with
 * that position as the message object, and the which argument is ignored.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.os.Message;

final class SearchListOptionClickListener implements android.content.DialogInterface.OnClickListener {
	final SearchListActivity activity;
	private final int position;

	SearchListOptionClickListener(SearchListActivity act, int position) {
		activity = act;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Message m = Message.obtain();
		m.obj = position;
		m.what = 7;
		activity.handler.sendMessage(m);
	}
}
