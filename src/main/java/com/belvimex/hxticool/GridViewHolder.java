/*
 * Holds the text and image views of one grid cell, so GridImageAdapter can reuse an inflated cell
 * without looking the views up again.
 */
package com.belvimex.hxticool;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder {

    TextView text;
    ImageView image;

	final GridImageAdapter adapter;
	
	private GridViewHolder(final GridImageAdapter adapter) {
		this.adapter = adapter;
	}

	GridViewHolder(final GridImageAdapter adapter, byte unused) {
		this(adapter);
	}
	
}
