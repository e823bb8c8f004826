/*
 * Caches a topic row's title, top layout, button, percent and count labels and progress bar, and
 * keeps its owning TopicListAdapter.
 */
package com.belvimex.hxticool.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.widget.MyProgress;

final class TopicViewHolder2 {
	TopicViewHolder2(TopicListAdapter owner) {
		this.owner = owner;
	}

	final TopicListAdapter owner;
	Button actionButton;
	TextView percentView;
	MyProgress progressBar;
	TextView countView;
	TextView titleView;
	LinearLayout topLayout;
}
