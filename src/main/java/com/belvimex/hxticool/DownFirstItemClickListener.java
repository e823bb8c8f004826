package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a year from the first list; the position indexes the years array.
 */
final class DownFirstItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownFirstItemClickListener(DownActivity paramActivtyFirstItemClickListener) {
		this.activity = paramActivtyFirstItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		this.activity.adapter5.setSelected(paramInt);
		// The position must be within the years array length.
		this.activity.selectedYear = this.activity.years[paramInt];
	}
}
