/*
 * Shows a textbook's units and chapters in an ExpandableListView. initData reads the book and
 * subject ids from the intent, shows progress and starts LoadChaptersTask on a worker thread;
 * handler is a ChapterMessageHandler built on this activity.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ExpandableListView;

import com.belvimex.hxticool.adapter.ChapterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步练习: the units and chapters of one textbook; a chapter opens its paper.
 */
public class ChapterListActivity extends BaseActivity {
	String bookId;
	String subjectId;
	Handler handler = new ChapterMessageHandler(this);
	List chapters = new ArrayList();
	ChapterAdapter adapter;
	ExpandableListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.chapterlist);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		listView = (ExpandableListView) findViewById(R.id.listview);
	}

	@Override
	protected final void initData() {
		// Read before the thread starts, so the task sees them already set.
		bookId = getIntent().getStringExtra("book_id");
		subjectId = getIntent().getStringExtra("subject_id");
		showProgress();
		new Thread(new LoadChaptersTask(this, (byte) 0)).start();
	}

	@Override
	protected final void initListeners() {
		findViewById(R.id.home_back).setOnClickListener(new ChapterBackClickListener(this));
	}
}
