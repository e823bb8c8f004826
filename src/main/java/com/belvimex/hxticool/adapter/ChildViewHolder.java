/*
 * Bundles the views of one chapter child row (progress bar, percent and count labels, action
 * button, icon and name) for ChapterAdapter to fill, and keeps a reference to that adapter.
 */
package com.belvimex.hxticool.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.widget.MyProgress;

final class ChildViewHolder {
	ChildViewHolder(ChapterAdapter arg0) {
		this.owner = arg0;
	}

	final ChapterAdapter owner;
	TextView detailView;
	MyProgress progressBar;
	TextView percentView;
	TextView countView;
	Button actionButton;
	ImageView iconView;
	TextView nameView;
	RelativeLayout progressContainer;
	LinearLayout background;
}
