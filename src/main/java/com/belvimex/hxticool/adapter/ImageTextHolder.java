package com.belvimex.hxticool.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Number and icon views of one answer-sheet cell, kept in its tag.
 */
final class ImageTextHolder {
	/**
	 * Tied to the AnswerOptionAdapter that created it; the owner never changes.
	 */
	ImageTextHolder(AnswerOptionAdapter arg0) {
		this.owner = arg0;
	}

	final AnswerOptionAdapter owner;
	TextView text;
	ImageView image;
}
