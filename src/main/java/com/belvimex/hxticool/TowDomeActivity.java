/*
 * Shows a list screen whose data is loaded in the background by TestListRunnable. initData shows
 * the loading indicator and starts the runnable on a new thread, and onResume starts it again.
 * TowDomeHandler, the runnable and TowDomeItemClickListener each get this activity and share its
 * listView, items and dataStore fields.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.belvimex.hxticool.adapter.HomeworkAdapter;
import com.belvimex.hxticool.model.MediaDetails;

import java.util.ArrayList;
import java.util.List;

public class TowDomeActivity extends BaseActivity {
	ListView listView;
	HomeworkAdapter adapter;
	List items = new ArrayList();
	MediaDetails dataStore;
	boolean isLoading=false;
	Handler handler = new TowDomeHandler(this);

 @Override
protected final void findViews() {
	 listView = (ListView) findViewById(R.id.listview);

}

	@Override
	protected final void onViewClick(View v) {
	}

	@Override
	protected final void initData() {
		dataStore = new MediaDetails();
		showLoading();
		new Thread(new TestListRunnable(this)).start();
		
	}
    @Override
	protected final void initListeners() {
    	 listView.setOnItemClickListener(new TowDomeItemClickListener(this));
    	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhuanti_list);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		// There is no check here: each resume starts another TestListRunnable thread, whether or
		// not the one from initData is still running.
		new Thread(new TestListRunnable(this)).start();
		super.onResume();
	}
	
	
}
