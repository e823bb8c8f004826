/*
 * Handles taps on the rows of BangBangCollectActivity's collection list. In edit mode a tap
 * toggles the row's checkbox and adds or removes the matching item in the adapter's static
 * checkedItems map, which all adapters share. Outside edit mode a tap opens the question detail
 * screen for the tapped article.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.QuestionListAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.tools.IntentHelper;

final class BangBangCollectItemListener implements AdapterView.OnItemClickListener {
	final BangBangCollectActivity activity;

	BangBangCollectItemListener(BangBangCollectActivity collectActivity) {
		activity = collectActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is a header and the footer view is skipped, so row position maps to
		// items.get(position - 1).
		if (position == 0 || view == activity.footerView)
			return;
		Article article;
		// The Article is the tag of the row itself when the row is a TextView; otherwise it is the
		// tag of the row's username text view. A row with no tag is ignored.
		if (view instanceof TextView)
			article = (Article) view.getTag();
		else
			article = (Article) ((TextView) view
					.findViewById(R.id.question_listitem_username)).getTag();
		if (article == null)
			return;
		if (activity.isEditMode) {
			CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox_question);
			if (!checkbox.isChecked()) {
				checkbox.setChecked(true);
				// The item object is the key and its code is the value, so the unchecking branch
				// can remove the entry by the same item.
				QuestionListAdapter.checkedItems.put(
						activity.items.get(position - 1),
						((Article) activity.items.get(position - 1)).getCode());
			} else {
				checkbox.setChecked(false);
				QuestionListAdapter.checkedItems.remove(activity.items
						.get(position - 1));
			}
		} else {
			IntentHelper.startQuestionDetail(view.getContext(), article, 2);
		}
	}
}
