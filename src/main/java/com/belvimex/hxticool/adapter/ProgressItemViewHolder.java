/*
 * Caches a DetailListAdapter row's background, label and progress bar so recycled rows skip the
 * view lookups.
 */
package com.belvimex.hxticool.adapter;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressItemViewHolder {
	ProgressItemViewHolder(DetailListAdapter arg0) {
		this.owner = arg0;
	}

	final DetailListAdapter owner;
	ProgressBar progressBar;
	LinearLayout background;
	TextView nameView;
}
