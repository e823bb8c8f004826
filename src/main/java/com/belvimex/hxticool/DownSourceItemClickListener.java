/*
 * Marks the tapped row in adapter2, which DownPageItemClickListener also drives, and sets
 * selectedYear from the years entry at the same position.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class DownSourceItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownSourceItemClickListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		this.activity.adapter2.setSelected(position);
		this.activity.selectedYear = this.activity.years[position];
	}
}
