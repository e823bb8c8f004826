/*
 * Lists pending download items for the current user, filtered by the category, subject and year
 * extras from the launching intent. initData builds a DownloadListAdapter over an empty
 * pendingItems list. initListeners shows a progress dialog, starts a TopicLoadTask on a new
 * thread, and binds the adapter and listeners to the list.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.belvimex.hxticool.adapter.DownloadListAdapter;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;

import java.util.ArrayList;

public class DotopicActivity extends BaseActivity {
	DownloadListAdapter adapter;
	ListView listView;
	ImageButton offlineBackButton;
	protected UserInfo subject;
	ArrayList pendingItems;
	ArrayList subjects;
	int position = 0;
	Handler uiHandler = new TopicHandler(this);
	String categoryId, subjectId, year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, because the findViewById calls in initViews
		// need it in place.
		this.setContentView(R.layout.downlistactivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		offlineBackButton = (ImageButton) findViewById(R.id.offline_back);
	}

	@Override
	protected final void handleClick(View v) {
	}

	@Override
	protected final void initData() {
		subject = AppConfig.currentUser;
		// The extra key is spelled "cateryid" and must match the sender's key exactly; otherwise
		// getStringExtra returns null and categoryId stays null.
		categoryId = getIntent().getStringExtra("cateryid");
		subjectId = getIntent().getStringExtra("subjectid");
		year = getIntent().getStringExtra("year");
		pendingItems = new ArrayList();
		adapter = new DownloadListAdapter(this, pendingItems, subject);
	}

	@Override
	protected final void initListeners() {
		showProgressDialog();
		new Thread(new TopicLoadTask(DotopicActivity.this)).start();
		listView.setAdapter(adapter);
		offlineBackButton.setOnClickListener(new TopicCloseClickListener(
				DotopicActivity.this));
		listView.setOnItemClickListener(new TopicItemClickListener(
				DotopicActivity.this));
		listView.setOnScrollListener(new TopicScrollListener(
				DotopicActivity.this));
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Redraws rows from the adapter's list each time the screen returns. The adapter must
		// already exist, so initData has to have run first.
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
