/*
 * Marks the tapped row as selected in adapter1 and stores a one-based mode on DownActivity, so row
 * 0 gives mode 1 for later list launches.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class DownCountItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownCountItemClickListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		this.activity.adapter1.setSelected(position);
		this.activity.mode = (position + 1);
	}
}
