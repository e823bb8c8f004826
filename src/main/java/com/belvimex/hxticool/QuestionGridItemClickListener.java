/*
 * Jumps the question pager to the tapped answer-sheet cell, using the grid position directly as
 * the page index, so grid order must match question order.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class QuestionGridItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionPagerAdapter adapter;

	QuestionGridItemClickListener(QuestionPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		adapter.activity.jazzyPager.setCurrentItem(position);
	}
}
