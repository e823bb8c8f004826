/*
 * Highlights the tapped row in adapter5 and copies years[position] into selectedYear. The position
 * must index within DownActivity.years, or the lookup throws ArrayIndexOutOfBoundsException.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class DownFirstItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownFirstItemClickListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		this.activity.adapter5.setSelected(position);
		this.activity.selectedYear = this.activity.years[position];
	}
}
