/*
 * Records a multiple-choice answer when a question page's radio group changes, then moves the
 * pager forward. The adapter gives access to the shared activity state: the remark string, the
 * question list, the pager and the handler. The chosen option's letter is written into the
 * question at this listener's page position, and the submit step later compares it there.
 */
package com.belvimex.hxticool;

import android.widget.RadioGroup;

final class AnswerCheckedListener implements RadioGroup.OnCheckedChangeListener{
	final QuestionPagerAdapter adapter;
	private final int position;
	AnswerCheckedListener(QuestionPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection instead of using checkedId. The ids radioButton1 to
		// radioButton4 are the ones the adapter gives to options A to D.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.radioButton1:
			adapter.activity.remark = "A";
			adapter.activity.questions.get(position).setMessage(adapter.activity.remark);
			// From the last question, position + 1 is the answer-sheet page, because the pager has
			// one page more than there are questions.
			adapter.activity.jazzyPager.setCurrentItem(position + 1);
			if (position == adapter.activity.questions.size() - 1) {
				
				adapter.activity.handler.sendEmptyMessage(5);
			}
			break;
		case R.id.radioButton2:
			adapter.activity.remark = "B";
			adapter.activity.questions.get(position).setMessage(adapter.activity.remark);
			adapter.activity.jazzyPager.setCurrentItem(position + 1);
			if (position == adapter.activity.questions.size() - 1) {
				adapter.activity.handler.sendEmptyMessage(5);
			}

			break;
		case R.id.radioButton3:
			adapter.activity.remark = "C";
			adapter.activity.questions.get(position).setMessage(adapter.activity.remark);
			adapter.activity.jazzyPager.setCurrentItem(position + 1);
			if (position == adapter.activity.questions.size() - 1) {
				adapter.activity.handler.sendEmptyMessage(5);
			}
			break;
		case R.id.radioButton4:
			adapter.activity.remark = "D";
			adapter.activity.questions.get(position).setMessage(adapter.activity.remark);
			adapter.activity.jazzyPager.setCurrentItem(position + 1);
			if (position == adapter.activity.questions.size() - 1) {
				adapter.activity.handler.sendEmptyMessage(5);
			}

			break;
		default:
			break;
		}
	}
}
