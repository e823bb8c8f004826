/*
 * Holds the subviews of one exam-list row, so a recycled row can be filled again without repeating
 * the findViewById lookups. The byte constructor only forwards to the private one.
 */
package com.belvimex.hxticool;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.widget.MyProgress;

final class ViewHolder {
	private ViewHolder(ZhenAndExmaAdapter adapter) {
		owner = adapter;
	}

	LinearLayout progressLayout;
	TextView labelView;
	Button actionButton;
	TextView percentView;
	MyProgress progressBar;
	TextView countView;
	TextView titleView;
	final ZhenAndExmaAdapter owner;

	ViewHolder(ZhenAndExmaAdapter adapter, byte ignored) {
		this(adapter);
	}
}
