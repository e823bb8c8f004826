/*
 * A dialog button listener whose onClick body is empty, so pressing the button runs no app code
 * here.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;

//点击后不做任何操作
final class SearchListCancelListener implements android.content.DialogInterface.OnClickListener {
	final SearchListActivity activity;
	
	SearchListCancelListener(SearchListActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
