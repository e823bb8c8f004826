/*
 * Selecting a year highlights it, stores the matching years entry and reloads the area grid. It
 * also clears selectedItemId, so an area picked under the old year is not sent on.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class YearItemClickListener implements AdapterView.OnItemClickListener {
	final ZhenAndExmaSelectActivity activity;

	YearItemClickListener(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View convertView,
			int position, long id) {
		activity.yearAdapter.setSelected(position);
		activity.year = activity.years[position];

		activity.selectedItemId = 0;
		activity.handler.sendEmptyMessage(0);
	}
}
