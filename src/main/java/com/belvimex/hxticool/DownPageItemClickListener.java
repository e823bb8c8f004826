package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the mode from the tapped position; mode starts at 1, not 0.
 */
final class DownPageItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownPageItemClickListener(DownActivity paramActivtyPageItemClickListener) {
		this.activity = paramActivtyPageItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		this.activity.adapter2.setSelected(paramInt);
		this.activity.mode = (paramInt + 1);
	}
}
