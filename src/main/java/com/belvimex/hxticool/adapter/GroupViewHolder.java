/*
 * Holds the name label and the bracketed count label of a ChapterAdapter group row.
 */
package com.belvimex.hxticool.adapter;

import android.widget.TextView;

final class GroupViewHolder {
	GroupViewHolder(ChapterAdapter arg0) {
		this.owner = arg0;
	}

	final ChapterAdapter owner;
	TextView countView;
	TextView nameView;
}
