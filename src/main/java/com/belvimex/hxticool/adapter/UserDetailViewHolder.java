/*
 * Holds a DetailAdapter row's label and progress bar, tagged on the row view for reuse.
 */
package com.belvimex.hxticool.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

final class UserDetailViewHolder {
	UserDetailViewHolder(DetailAdapter owner) {
		this.owner = owner;
	}

	final DetailAdapter owner;
	ProgressBar progressBar;
	TextView nameView;
}
