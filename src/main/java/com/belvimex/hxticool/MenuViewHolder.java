/*
 * Holds a menu row's label and icon views so MenuAdapter can skip findViewById on recycled rows.
 */
package com.belvimex.hxticool;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
	TextView label;
	ImageView icon;
	final MenuAdapter adapter;
	
	private MenuViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}

	MenuViewHolder(MenuAdapter adapter, byte unused) {
		this(adapter);
	}
}
