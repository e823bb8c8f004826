/*
 * Reacts to taps in the list of the user's own posts. Outside edit mode a tap opens the question
 * detail for the tapped Article. In edit mode it toggles the row's checkbox and adds or removes
 * that item in the adapter's shared static checkedItems map, keyed by the item and valued with its
 * code.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.IntentHelper;

final class BangBangItemClickListener implements AdapterView.OnItemClickListener {
	final BangBangMyActivity activity;
	
	BangBangItemClickListener(BangBangMyActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 is ignored and data rows are offset by one, so row n maps to
		// activity.items.get(n - 1); the footer view is skipped too.
		if (position == 0)
			return;

		if (view == activity.footerView)
			return;
		Article item;
		// The Article comes from the tag of the view itself when that view is a TextView,
		// otherwise from the tag of its username TextView.
		if (view instanceof TextView) {
			item = (Article) view.getTag();
		} else {
			TextView user_name = (TextView) view
					.findViewById(R.id.question_listitem_username);
			item = (Article) user_name.getTag();
		}
		if (item != null) {
			if (activity.editMode) {
				CheckBox tv_id = (CheckBox) view
						.findViewById(R.id.checkBox_question);
				if (tv_id.isChecked()) {
					tv_id.setChecked(false);
					QuestionListAdapter.checkedItems.remove(activity.items
							.get(position - 1));
				} else {
					tv_id.setChecked(true);
					QuestionListAdapter.checkedItems.put(activity.items
							.get(position - 1),
							((Article) activity.items.get(position - 1)).getCode());
				}
			} else {
				IntentHelper.startQuestionDetail(
						view.getContext(),
						item,
						2);
			}

		}
	}
}
