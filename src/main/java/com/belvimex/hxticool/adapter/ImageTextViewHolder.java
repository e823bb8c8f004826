/*
 * Holds an IconGridAdapter cell's image and label views; the holder is stored as the cell view's
 * tag for reuse.
 */
package com.belvimex.hxticool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {
	ImageTextViewHolder(IconGridAdapter arg0) {
		this.owner = arg0;
	}

	final IconGridAdapter owner;
	ImageView imageView;
	TextView labelView;
}
