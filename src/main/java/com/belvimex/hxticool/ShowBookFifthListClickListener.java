/*
 * Looks up the clicked Request by position in the activity's fifth data list. It passes that
 * Request's retries value, as a string, and its count to the chapter-list launcher.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.Request;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Click on the fifth grid opens the chosen book's chapters, then closes the screen.
 */
final class ShowBookFifthListClickListener implements AdapterView.OnItemClickListener {
	final ShowBookActivity activity;

	ShowBookFifthListClickListener(ShowBookActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// The position indexes dataList5 directly, so that list must be the same one the fifth
		// grid's adapter shows.
		IntentHelper.startChapterList(activity, ((Request) activity.dataList5
				.get(position)).getRetries()
				+ "", ((Request) activity.dataList5.get(position)).getCount());
		activity.finish();

	}
}
