/*
 * Caches a grid cell's container, background and three text views so GridAdapter can rebind a
 * recycled cell without repeating the lookups.
 */
package com.belvimex.hxticool.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class BookViewHolder {
	RelativeLayout container;
	LinearLayout background;
	TextView nameView;
	TextView gradeView;
	TextView bottomView;

	BookViewHolder(GridAdapter arg0) {
		this.owner = arg0;
	}

	final GridAdapter owner;
}
