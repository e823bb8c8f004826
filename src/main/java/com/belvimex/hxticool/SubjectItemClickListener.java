/*
 * Selecting a subject highlights it and sets areaId to the position plus one, so the first cell
 * gives 1. It then asks the handler to reload the area grid.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
	final ZhenAndExmaSelectActivity activity;

	SubjectItemClickListener(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View convertView,
			int position, long id) {
		activity.subjectAdapter.setSelected(position);
		activity.areaId = position + 1;

		activity.handler.sendEmptyMessage(0);
	}
}
