/*
 * Opens the exam list for the current choices, passing category, year, area and subject as extras,
 * and then closes the selection screen.
 */
package com.belvimex.hxticool;

import android.content.Intent;
import android.view.View;

import com.belvimex.hxticool.tools.IntentHelper;

final class SelectConfirmListener implements View.OnClickListener {
	final ZhenAndExmaSelectActivity activity;

	SelectConfirmListener(ZhenAndExmaSelectActivity selectActivity) {
		super();
		activity = selectActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.getApplication(),
				ZhenAndExmaListActivity.class);
		intent.putExtra("cateryid", activity.categoryId);
		// The "所有" (all) year is sent as "0", and "0" is also written back into activity.year.
		if (activity.year.equals("所有")) {
			activity.year = "0";
			intent.putExtra("years", activity.year);
		} else {
			intent.putExtra("years", activity.year);
		}
		// The area extra is selectedItemId as text, for example "0" after a year change.
		intent.putExtra("area", new StringBuilder(String.valueOf(activity.selectedItemId)).toString());
		intent.putExtra("subject", activity.areaId);
		IntentHelper.startIntentActivity(activity, intent);
		activity.finish();
	}
}
