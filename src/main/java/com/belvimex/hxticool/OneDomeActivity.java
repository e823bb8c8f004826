/*
 * First tab of the homework screen. It fills a ListView with homework fetched on a background
 * thread; ListMessageHandler receives the replies, and HomeworkItemClickListener handles taps.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.belvimex.hxticool.adapter.HomeworkAdapter;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * First homework tab: homework still to be handed in (list type 1).
 */
public class OneDomeActivity extends BaseActivity {
	ListView listView;
	HomeworkAdapter adapter;
	List<VideoItem> items = new ArrayList<VideoItem>();
	MediaDetails dataSource;
	boolean loaded = false;
	Handler handler = new ListMessageHandler(this);

	@Override
	protected final void findViews() {
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected final void onViewClick(View v) {
	}

	@Override
	protected final void initData() {
		dataSource = new MediaDetails();
		showLoading();
		// showLoading runs first on the UI thread; the fetch then runs on a new thread.
		new Thread(new FetchTestListRunnable(this)).start();
	}

	@Override
	protected final void initListeners() {
		listView.setOnItemClickListener(new HomeworkItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhuanti_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Reloads after a homework is handed in, as TowDomeActivity does.
		new Thread(new FetchTestListRunnable(this)).start();
		// The fetch is started before super.onResume, but it runs on its own thread, so resume
		// does not wait for it.
		super.onResume();
	}
}
