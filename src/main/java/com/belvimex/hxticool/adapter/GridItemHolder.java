/*
 * Holds a ToggleGridAdapter cell's single text view and a reference to that adapter.
 */
package com.belvimex.hxticool.adapter;

import android.widget.TextView;

final class GridItemHolder {

	GridItemHolder(ToggleGridAdapter arg0) {
		this.owner = arg0;
	}

	final ToggleGridAdapter owner;
	TextView textView;
}
