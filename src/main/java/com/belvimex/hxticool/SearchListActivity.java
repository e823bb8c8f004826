package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

/**
 * 搜索结果展示界面
 * 可根据标签取出不同科目的搜索结果
 */
public class SearchListActivity extends BaseActivity implements OnItemClickListener,
		OnItemLongClickListener {

	private ImageButton backButton;
	private ListView listView;
	String searchText;
	private int itemCount;
	int pageNumber;
	int categoryId;
	MediaDetails questionData;
	private String yearValue = "2013";
	private TextView titleText;
	public Handler handler =new SearchListHandler(this);

	ArrayList<MediaDetails> items;
	

	@Override
	protected final void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		listView = (ListView) findViewById(R.id.zhenandexma_listview);
		titleText = (TextView) findViewById(R.id.zhenandexma_title);
	}

	@Override
	protected final void handleClick(View v) {
		switch (v.getId())
		{
		case R.id.back:
			finish();
			break;
		}
	}

	/**
	 * itemCount holds only the size of the latest page, or 0 while the next one loads; loadMore()
	 * uses it to decide whether another page may exist.
	 */
	public final void appendItems(ExamSummary summary)
	{
		itemCount = summary.getItems().size();
		items.addAll(summary.getItems());
		((SearchListAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected final void initData() {
		dbManager = new DbManager(this);
		pageNumber = 1;
		items = new ArrayList();
		categoryId = getIntent().getIntExtra("cateryid", 1);
		searchText = getIntent().getStringExtra("search_con");
		if (categoryId == 2)
		{
			titleText.setText("历年真题");
		}
		else if (categoryId == 3)
		{
			titleText.setText("名校试卷");
		}
	}

	@Override
	protected final void setListeners()
	{
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setLayoutAnimation(layoutAnimation);// 给listview设置布局动画
		// The adapter is set here because appendItems() casts listView's adapter to
		// SearchListAdapter.
		listView.setAdapter(new SearchListAdapter(this));
		listView.setOnItemClickListener(this);// 设置监听
		listView.setOnItemLongClickListener(this);
		backButton.setOnClickListener(this);
		showLoading();
		// The first page loads on a background thread; results arrive through the handler.
		new Thread(new SearchQueryTask(this,(byte)0)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zhenandexmalistlayout);
		setManaged(true);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		AlertDialog.Builder builder = null;
		builder = new AlertDialog.Builder(this);
		builder.setMessage("通知！").setPositiveButton("下载", new SearchListOptionClickListener(this,position));
		builder.setNegativeButton("取消", new SearchListCancelListener(this));
		builder.show();
		return true;
	}

	public final void startReview() {
		if (questionData != null)
		{
			questionData.setRating(0);
			questionData.setDuration(categoryId);
			IntentHelper.startTopicActivity(this, questionData,false);
		}
	}

	public final void loadMore() {
		// A page with fewer than 10 items is taken as the last, so no further request is made. The
		// count is cleared while a page loads, so a redraw asks for no page twice, and after an empty
		// or failed page no further request is made.
		if (itemCount >= 10)
		{
			itemCount = 0;
			new Thread(new SearchQueryTask(this,(byte)0)).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long rowId) {
		// Clicks are routed through the handler with the position in arg1 and what = 1.
		Message msg = new Message();
		msg.arg1 = position;
		msg.what = 1;
		handler.sendMessage(msg);
	}
}
