/*
 * Caches the child views of one paper row, including the progress bar and resume button, so
 * getView can skip findViewById when a row is recycled. The byte constructor only forwards to the
 * private one.
 */
package com.belvimex.hxticool.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.widget.MyProgress;

final class TopicViewHolder {
	TextView title;
	CheckBox checkBox;
	TextView progressText;
	LinearLayout progressLayout;
	Button button;
	MyProgress progressBar;
	RelativeLayout progressBg;
	TextView count;
	final TopicAdapter adapter;

	private TopicViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}

	TopicViewHolder(TopicAdapter adapter, byte unused) {
		this(adapter);
	}
}
