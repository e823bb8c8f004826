/*
 * Submit button handler for a HomeworkDetailActivity dialog. It either refuses a repeat submission
 * with a toast or starts an AnswerUploadTask on a new thread while progress is shown.
 */
package com.belvimex.hxticool;

import android.content.DialogInterface;
import android.widget.Toast;

final class HomeworkSubmitListener implements DialogInterface.OnClickListener {
	final HomeworkDetailActivity activity;

	HomeworkSubmitListener(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// When canSubmit is false, progress is hidden so no spinner is left showing beside the
		// refusal toast.
		if (!activity.canSubmit) {
			activity.hideProgress();
			Toast.makeText(activity.getApplicationContext(), "已提交过,不能再提交了", Toast.LENGTH_SHORT).show();

		} else {
			activity.showProgress();
			(new Thread(new AnswerUploadTask(activity)))
					.start();
		}
	}
}
