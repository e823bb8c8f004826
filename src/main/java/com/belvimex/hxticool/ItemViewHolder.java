/*
 * Holds the label TextView of one question row so QuestionAdapter can reuse inflated rows.
 */
package com.belvimex.hxticool;

import android.widget.TextView;

final class ItemViewHolder {
	TextView label;
	
	final HomeworkDetailActivity activity;
	
	ItemViewHolder(HomeworkDetailActivity activity) {
		this.activity = activity;
	}
	
}
