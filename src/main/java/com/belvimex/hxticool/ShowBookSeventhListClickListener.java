/*
 * Looks up the clicked Request by position in the activity's seventh data list. It passes that
 * Request's retries value, as a string, and its count to the chapter-list launcher.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.Request;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Click on the seventh grid opens the chosen book's chapters, then closes the screen.
 */
final class ShowBookSeventhListClickListener implements AdapterView.OnItemClickListener{
	final ShowBookActivity activity;
	
	ShowBookSeventhListClickListener(ShowBookActivity activity) {
		super();
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes dataList7 directly, so that list must be the same one the seventh
		// grid's adapter shows.
		IntentHelper.startChapterList(this.activity, ((Request) this.activity.dataList7.get(position)).getRetries()+"",((Request) this.activity.dataList7.get(position)).getCount());
		this.activity.finish();
	}
}
