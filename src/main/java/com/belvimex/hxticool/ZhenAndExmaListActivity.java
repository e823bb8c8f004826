/*
 * Lists exam papers for the category, subject, area and years given by the launching intent.
 * initListeners sets a ZhenAndExmaAdapter over items and starts ExamListRunnable on a new thread.
 * addItems appends each ExamSummary page, and loadMore fetches again only after a full page. Taps
 * go to ExamListHandler as message what=1, and long presses open a download or cancel dialog. The
 * back button and the back key both go to the selection screen once paperlist.db exists, and copy
 * the data first when it does not.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.util.ArrayList;

public class ZhenAndExmaListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	private ListView listView;
	private TextView titleView;
	private ImageButton backButton;
	int categoryId;
	int subjectId;
	MediaDetails dataStore;
	ArrayList items;
	private int loadedCount = 0;
	String area;
	String years;
	ProgressDialog progressDialog;

	int currentPage;

	public Handler handler = new ExamListHandler(ZhenAndExmaListActivity.this);

	@Override
	protected final void findViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.zhenandexma_listview);
		titleView = (TextView) findViewById(R.id.zhenandexma_title);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The database counts as ready only when the file exists and is not empty. In that
			// case currentDbName is set to entry 2 of dbNames, and the select screen opens for the
			// same category.
			File file = new File("/data/data/com.belvimex.hxticool/files","paperlist.db");
			if(file.exists()&&file.length()>0){
				AppConfig.currentDbName =(String) AppConfig.dbNames.get(2);
				IntentHelper.startZhenAndExmaSelect(this, categoryId);
				finish();
			}else{
				progressDialog=new ProgressDialog(ZhenAndExmaListActivity.this);
				progressDialog.setMessage("正在拷贝数据...");
				progressDialog.show();
				new PaperListImportBackupThread(ZhenAndExmaListActivity.this).start();
			}		
			break;
		default:
				break;
		}
	}

	public final void addItems(ExamSummary ex) {
		// loadedCount holds the size of the latest page, not a running total. For example, a page
		// of 50 followed by a page of 12 leaves it at 12, so loadMore stops fetching.
		loadedCount = ex.getItems().size();
		items.addAll(ex.getItems());
		((ZhenAndExmaAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected final void initData() {
		dbManager = new DbManager(this);
		currentPage = 1;
		items = new ArrayList();
		// Category and subject default to 1 when absent; area and years stay null.
		categoryId = getIntent().getIntExtra("cateryid", 1);
		area = getIntent().getStringExtra("area");
		years = getIntent().getStringExtra("years");
		subjectId = getIntent().getIntExtra("subject", 1);
		// Only categories 2 and 3 set a title; any other value keeps the layout's title.
		if (categoryId == 2) {
			titleView.setText("历年真题");
		} else if (categoryId == 3) {
			titleView.setText("名校试卷");
		}
	}

	@Override
	protected final void initListeners() {
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setLayoutAnimation(layoutAnimation);
		listView.setAdapter(new ZhenAndExmaAdapter(this));
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		backButton.setOnClickListener(this);
		showLoading();
		new Thread(new ExamListRunnable(this, (byte) 0)).start();
	}

	/**
	 * Copies years and area into dataStore, resets the rating to 0 and the detail to empty, passes
	 * dataStore to IntentHelper.startTopicActivity and closes this screen. It does nothing while
	 * dataStore is null.
	 */
	public final void saveSelectionAndFinish() {
		if (dataStore != null) {
			dataStore.setThumbnail(years);
			dataStore.setDescription(area);
			dataStore.setRating(0);
			dataStore.setDetail("");
			IntentHelper.startTopicActivity(this, dataStore, false);
			finish();
		}
	}

	public final void loadMore() {
		// A page smaller than 50 ends paging, because addItems overwrites loadedCount with that
		// page's size.
		if (loadedCount >= 50)
			new Thread(new ExamListRunnable(this, (byte) 0)).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhenandexmalistlayout);
		setAnimationEnabled(true);
		super.onCreate(savedInstanceState);
	}

	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Message msg = new Message();
		msg.arg1 = pos;
		msg.what = 1;
		handler.sendMessage(msg);
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// ExamSelectClickListener keeps the pressed position for the download button.
		new AlertDialog.Builder(this).setMessage("通知！")
				.setPositiveButton("下载", new ExamSelectClickListener(this, position))
				.setNegativeButton("取消", new EmptyClickListener(this)).show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the back-button logic, but the copy runs on PaperListImportThread,
		// not on the backup variant.
		if (keyCode == event.KEYCODE_BACK) {
			File file = new File("/data/data/com.belvimex.hxticool/files","paperlist.db");
			if(file.exists()&&file.length()>0){
				AppConfig.currentDbName =(String) AppConfig.dbNames.get(2);
				IntentHelper.startZhenAndExmaSelect(this, categoryId);
				finish();
			}else{
				progressDialog=new ProgressDialog(ZhenAndExmaListActivity.this);
				progressDialog.setMessage("正在拷贝数据...");
				progressDialog.show();
				new PaperListImportThread(ZhenAndExmaListActivity.this).start();
			}
			
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
