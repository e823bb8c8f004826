/*
 * Tracks which area the user taps on the selection screen. The tapped cell is highlighted, and the
 * chosen option's getRetries value is kept as the activity's selectedItemId.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.Request;

final class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final ZhenAndExmaSelectActivity activity;

	AreaItemClickListener(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View convertView,
			int position, long id) {
		activity.areaAdapter.setSelected(position);
		// The area adapter is built from activity.options, so position indexes the same Request
		// that the tapped cell shows.
		activity.selectedItemId = ((Request) activity.options.get(position))
				.getRetries();
	}
}
