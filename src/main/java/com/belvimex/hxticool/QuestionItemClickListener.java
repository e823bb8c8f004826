/*
 * Turns a tap on a question number into message 1 carrying that questionItems entry. The handler
 * then switches to that question on its own thread.
 */
package com.belvimex.hxticool;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 *当点击答题布局中的问题题号时作出的响应到另外一个问题
 *
 */
final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkDetailActivity activity;

	QuestionItemClickListener(HomeworkDetailActivity homeworkdetailactivity) {
		activity = homeworkdetailactivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Message message = new Message();
		// position is the adapter's 0-based index and is used directly, unlike the 1-based
		// currentIndex used elsewhere.
		message.obj = activity.questionItems
				.get(position);
		message.what = 1;
		activity.handler
				.sendMessage(message);
	}
}
