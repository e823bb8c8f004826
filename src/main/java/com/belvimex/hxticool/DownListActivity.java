/*
 * Lists offline items for the current user, filtered by the category, subject and year extras from
 * the intent. initData creates a DownloadListAdapter over an empty items list. initListeners shows
 * a progress dialog, starts an OfflineListLoader thread, and binds the adapter, the back button
 * and the list listeners.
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

public class DownListActivity extends BaseActivity {
	ListView listView;
	ArrayList items;
	ArrayList extraItems;
	ArrayList list;
	ImageButton offlineBackButton;
	DownloadListAdapter adapter;
	protected UserInfo user;
	int position = 0;
	Handler uiHandler = new DownListHandler(this);
	String subjectId, categoryId, year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so that initViews finds the list and the back button in this
		// layout.
		this.setContentView(R.layout.downlistactivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		listView = (ListView) DownListActivity.this
				.findViewById(R.id.listview);
		offlineBackButton = (ImageButton) findViewById(R.id.offline_back);
	}

	@Override
	protected final void handleClick(View v) {
	}

	@Override
	protected final void initData() {
		user = AppConfig.currentUser;
		// The key is spelled "cateryid"; a missing extra leaves the field null.
		categoryId = getIntent().getStringExtra("cateryid");
		subjectId = getIntent().getStringExtra("subjectid");
		year = getIntent().getStringExtra("year");
		items = new ArrayList();
		adapter = new DownloadListAdapter(DownListActivity.this, items, user);
	}

	@Override
	protected final void initListeners() {
		showProgressDialog();
		new Thread(new OfflineListLoader(DownListActivity.this)).start();
		listView.setAdapter(adapter);
		offlineBackButton.setOnClickListener(new DownListCloseClickListener(
				DownListActivity.this));
		listView.setOnItemClickListener(new DownListItemClickListener(
				DownListActivity.this));
		listView.setOnScrollListener(new DownListScrollListener(
				DownListActivity.this));
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Relies on initData having created the adapter, and redraws from the shared list on each
		// resume.
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
