/*
 * Shows a list screen whose data is loaded off the UI thread. initData creates an empty
 * MediaDetails, shows the loading indicator and starts ThreeDomeLoadTask on a new thread, and
 * onResume starts the task again. The task, ThreeDomeHandler and the item click listener each
 * receive this activity and work on its listView, items and dataStore fields.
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

public class ThreeDomeActivity extends BaseActivity{
	ListView listView;
	HomeworkAdapter adapter;
	List items = new ArrayList();
	MediaDetails dataStore;
	boolean isLoading=false;
	Handler handler = new ThreeDomeHandler(this);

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
		new Thread(new ThreeDomeLoadTask(this)).start();
		
	}
	@Override
	protected final void initListeners() {
		listView.setOnItemClickListener(new ThreeDomeItemClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhuanti_list);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		if(items!=null){
			// Each resume starts another load thread, separate from any that is still running, so
			// coming back to the screen reloads the list.
			new Thread(new ThreeDomeLoadTask(this)).start();
		}
		super.onResume();
	}
	
	
}
