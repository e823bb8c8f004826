package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sets the mode from the tapped position; position 0 gives mode 1.
 */
final class DownRangeItemClickListener implements
		AdapterView.OnItemClickListener {
	final DownActivity activity;

	DownRangeItemClickListener(DownActivity paramActivtyRangeItemClickListener) {
		this.activity = paramActivtyRangeItemClickListener;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View view,
			int paramInt, long paramLong) {
		this.activity.adapter3.setSelected(paramInt);
		this.activity.mode = (paramInt + 1);
	}
}
