/*
 * Holds the list activity for the study list's item-click callback; the callback body takes no
 * action for any row.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

final class StudyListItemClickListener implements AdapterView.OnItemClickListener{
	final StepStudyListActivity activity;
	StudyListItemClickListener(StepStudyListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
	}

}
