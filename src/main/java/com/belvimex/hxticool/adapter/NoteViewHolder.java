/*
 * Caches one note row's child views so getView can skip findViewById when a row is recycled. The
 * byte constructor only forwards to the private one.
 */
package com.belvimex.hxticool.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class NoteViewHolder {
	final NoteAdapter adapter;
	ImageView image1;
	CheckBox checkBox;
	ImageView image2;
	TextView title;
	ImageView image3;

	private NoteViewHolder(NoteAdapter adapter) {
		this.adapter = adapter;
	}

	NoteViewHolder(NoteAdapter adapter, byte unused) {
		this(adapter);
	}
}
