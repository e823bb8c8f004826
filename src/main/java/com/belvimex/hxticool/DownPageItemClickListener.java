/*
 * Marks the tapped row in adapter2 and sets DownActivity.mode to the one-based position, so the
 * third row (position 2) gives mode 3.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class DownPageItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownPageItemClickListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		this.activity.adapter2.setSelected(position);
		this.activity.mode = (position + 1);
	}
}
