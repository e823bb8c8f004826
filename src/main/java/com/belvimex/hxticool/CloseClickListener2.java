/*
 * Closes the note list screen by finishing ShowAnswerListActivity when the view is clicked.
 */
package com.belvimex.hxticool;

import android.view.View;

final class CloseClickListener2 implements android.view.View.OnClickListener {
	final ShowAnswerListActivity activity;

	CloseClickListener2(ShowAnswerListActivity showanswerlistactivity){
		this.activity = showanswerlistactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
