/*
 * Grades the exam when the submit label is tapped, then closes the exercise and submits the result
 * in the background.
 */
package com.belvimex.hxticool;

import android.view.View;

final class SubmitExamClickListener implements View.OnClickListener {
	final QuestionPagerAdapter adapter;

	SubmitExamClickListener(QuestionPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < adapter.activity.questions
				.size(); i++) {
			// Only the stored correct answer is trimmed before comparing. A match adds to
			// answerCount; any other answer puts the question in doneList.
			if ((adapter.activity.questions.get(i)
					.getBase().trim())
					.equals((adapter.activity.questions
							.get(i).getMessage()))) {
				adapter.activity.answerCount++;
			} else {
				adapter.activity.doneList
						.add(adapter.activity.questions
								.get(i));
			}
		}
		adapter.activity.finishExercise();
		// Type "2" makes SubmitRunnable save an exam result rather than history.
		new Thread(new SubmitRunnable(adapter.activity,"2")).start();
	}
}
