package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a year from the source list; the position must be within the years array.
 */
final class DownSourceItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownSourceItemClickListener(DownActivity paramActivtySourceItemClickListener) {
		this.activity = paramActivtySourceItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		this.activity.adapter2.setSelected(paramInt);
		this.activity.selectedYear = this.activity.years[paramInt];
	}
}
