/*
 * Lists other users' notes shared under one question id. NotesFetchTask loads them on a worker
 * thread, and ShowListScrollListener and ShowListItemClickListener handle scrolling and taps. The
 * inline adapter shows each Catalog in Android's built-in two-line row: the image and description
 * on the first line, the title on the second.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;

import java.util.ArrayList;

/**
 * 别人的笔记：一道题下分享的笔记，滑动加载下一页
 */
public class ShowListActivity extends BaseActivity {
	String tiId;
	UserInfo subjectInfo;
	int pageIndex = 0;
	String dateText;
	ArrayList dataList = new ArrayList();
	BaseAdapter listAdapter;
	Handler handler = new ShowListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.show_list);
		tiId = getIntent().getStringExtra("ti_id");
		// dateText is read from the subject_id extra.
		dateText = getIntent().getStringExtra("subject_id");
		subjectInfo = AppConfig.currentUser;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void findViews() {
		ListView listView = (ListView) findViewById(R.id.show_list_view);
		listAdapter = new BaseAdapter() {
			public int getCount() {
				return dataList.size();
			}

			public Object getItem(int position) {
				return dataList.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are inflated only when no recycled view is passed in; both texts are
				// refilled every time.
				if (convertView == null) {
					convertView = View.inflate(ShowListActivity.this, android.R.layout.simple_list_item_2, null);
				}
				// Every item in dataList must be a Catalog. The first line joins getImage and
				// getDescription with two spaces.
				Catalog note = (Catalog) dataList.get(position);
				((TextView) convertView.findViewById(android.R.id.text1)).setText(note.getImage() + "  " + note.getDescription());
				((TextView) convertView.findViewById(android.R.id.text2)).setText(note.getTitle());
				return convertView;
			}
		};
		listView.setAdapter(listAdapter);
		listView.setOnScrollListener(new ShowListScrollListener(this));
		listView.setOnItemClickListener(new ShowListItemClickListener(this));
		findViewById(R.id.show_list_back).setOnClickListener(new ShowListCloseClickListener(this));
	}

	@Override
	protected final void initData() {
		showLoading();
		new Thread(new NotesFetchTask(this)).start();
	}
}
