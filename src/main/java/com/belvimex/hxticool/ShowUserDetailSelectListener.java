/*
 * Responds to a row selection in the detail list by storing that row's subject in the activity's
 * userName. It then shows the loading dialog and starts a FetchExerciseStatTask with true on a new
 * thread.
 */
package com.belvimex.hxticool;

import android.os.Message;

import com.belvimex.hxticool.adapter.OnItemSelectedListener;
import com.belvimex.hxticool.model.StudyRecord;

final class ShowUserDetailSelectListener implements OnItemSelectedListener {
	final ShowUserDetailHandler activity;

	ShowUserDetailSelectListener(ShowUserDetailHandler handler) {
		super();
		activity = handler;
	}

	@Override
	public void onItemSelected(Integer position) {
		Message msg = new Message();
		msg.arg1 = position.intValue();
		msg.what = 2;
		// The position must lie within items, or get throws before the fetch starts.
		activity.activity.userName = ((StudyRecord) (activity.activity.items
				.get(position.intValue()))).getSubject();
		activity.activity.showLoadingDialog();
		(new Thread(new FetchExerciseStatTask(activity.activity, true)))
				.start();
	}
}
