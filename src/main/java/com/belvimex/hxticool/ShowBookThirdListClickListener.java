/*
 * Looks up the clicked Request by position in the activity's third data list. It passes that
 * Request's retries value, as a string, and its count to the chapter-list launcher.
 */
package com.belvimex.hxticool;

import android.view.View;
import android.widget.AdapterView;

import com.belvimex.hxticool.model.Request;
import com.belvimex.hxticool.tools.IntentHelper;

/**
 * Click on the third grid opens the chosen book's chapters, then closes the screen.
 */
final class ShowBookThirdListClickListener implements AdapterView.OnItemClickListener{
	final ShowBookActivity activity;
	
	ShowBookThirdListClickListener(ShowBookActivity activity) {
		super();
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes dataList3 directly, so that list must be the same one the third
		// grid's adapter shows.
		IntentHelper.startChapterList(this.activity, ((Request) this.activity.dataList3.get(position)).getRetries()+"",((Request) this.activity.dataList3.get(position)).getCount());
		this.activity.finish();
	}
}
