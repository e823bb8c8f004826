/*
 * Back handler that opens the review screen for the current topic's subject id through
 * IntentHelper, then finishes the subject activity.
 */
package com.belvimex.hxticool;

import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class SubjectBackClickListener implements View.OnClickListener {
	SubjectBackClickListener(SubjectActivity subject) {
		super();
		this.activity = subject;
	}

	public final void onClick(View view) {
		IntentHelper.startReview(this.activity, this.activity.topicBean.getSubjectId());
		this.activity.finish();
	}
	final SubjectActivity activity;
}
