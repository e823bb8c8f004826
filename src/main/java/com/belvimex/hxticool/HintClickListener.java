/*
 * Hides the hint panel on click and stores "hide9" as true; commit writes the preference before
 * the call returns.
 */
package com.belvimex.hxticool;

import android.view.View;

final class HintClickListener implements View.OnClickListener{
	final StepStudyListActivity activity;
	HintClickListener(StepStudyListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.hintLayout.setVisibility(View.GONE);
		activity.preferences.edit().putBoolean("hide9", true)
		                    .commit();
		
	}

}
