package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picks a year from the select list; the position must be within the years array.
 */
final class DownSelectItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownSelectItemClickListener(
			DownActivity paramActivtySelectItemClickListener) {
		this.activity = paramActivtySelectItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		this.activity.adapter4.setSelected(paramInt);
		this.activity.selectedYear = this.activity.years[paramInt];
	}
}
