/*
 * Sets the launcher's currentPage to the chosen spinner position and invalidates galleryAdapter so
 * the gallery rebuilds; the same currentPage feeds message 12 in LaucherHandler. When the
 * selection is cleared, nothing changes.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class SpinnerSelectionListener implements OnItemSelectedListener {
	
	final LaucherActivity activity;
	
	SpinnerSelectionListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.currentPage = position;
		activity.galleryAdapter.notifyDataSetInvalidated();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
