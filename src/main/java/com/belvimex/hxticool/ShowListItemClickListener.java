/*
 * Item click listener for the list screen whose click handler does nothing, so tapping a row has
 * no effect.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class ShowListItemClickListener implements AdapterView.OnItemClickListener {
	final ShowListActivity activity;

	ShowListItemClickListener(ShowListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
