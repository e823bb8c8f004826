/*
 * Lists the topics for one subject. initData reads the category and subject ids from the launching
 * intent and sets the title from the subject id. initListeners attaches a TopicAdapter and starts
 * TopicListRunnable on a new thread, and addItems appends each result and refreshes the adapter. A
 * row tap is not handled here; it is posted to TopicHandler2. showDifficultyDialog and
 * selectCategory write the choice into dataStore, and selectCategory passes dataStore to
 * IntentHelper.startTopicActivity.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

/**
 * 真题输入主题列表
 */
public class TopicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView titleView;
	MediaDetails dataStore;
	ArrayList items;
	int subjectId;
	int categoryId;
	int loadedCount;
	int pageNumber;
	AlertDialog.Builder dialogBuilder;

	public Handler handler = new TopicHandler2(this);

	@Override
	protected final void findViews() {
		listView = (ListView) findViewById(R.id.topic_listview);
		titleView = (TextView) findViewById(R.id.topic_title);
	}

	@Override
	protected final void onViewClick(View v) {
	}

	/**
	 * Does nothing while dataStore is null. pos is stored as the rating and the title text as the
	 * detail before the dialog opens. The dialog starts with no choice checked (-1), and its six
	 * choices run from any difficulty to hard.
	 */
	public final void showDifficultyDialog(final int pos) {
		if (dataStore != null) {
			dataStore.setRating(pos);
			dataStore.setDetail(titleView.getText().toString());

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择题目难度").setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(new String[] { "不限难度", "容易", "较易", "中等", "较难", "困难" }, -1,
							new TopicDialogClickListener(this))
					.setNegativeButton("返回", new ShowDialogClickListener2(this)).show();
		}
	}

	/**
	 * Requires initListeners to have set the TopicAdapter first, or the cast and refresh cannot
	 * work.
	 */
	public final void addItems(ArrayList list) {
		items.addAll(list);
		((TopicAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected final void initData() {
		pageNumber = 1;
		// The list loader reads dataStore before a row is picked.
		dataStore = new MediaDetails();
		dialogBuilder = new AlertDialog.Builder(this);
		items = new ArrayList();
		// A missing extra defaults to 1, and subject 1 gives the Chinese (语文) title.
		categoryId = getIntent().getIntExtra("cateryid", 1);
		subjectId = getIntent().getIntExtra("subjectid", 1);
		// Ids 1 to 7 and 9 name a subject; 6 is biology and 7 is geography. Any other id, for
		// example 8, falls through to history.
		if (subjectId == 1) {
			titleView.setText("语文");
		} else if (subjectId == 2) {
			titleView.setText("数学");

		} else if (subjectId == 3) {
			titleView.setText("英语");

		} else if (subjectId == 4) {
			titleView.setText("物理");

		} else if (subjectId == 5) {
			titleView.setText("化学");

		} else if (subjectId == 7) {
			titleView.setText("地理");

		} else if (subjectId == 6) {
			titleView.setText("生物");

		} else if (subjectId == 9) {
			titleView.setText("政治");

		} else {
			titleView.setText("历史");
		}
	}

	public final void selectCategory(int pos) {
		dataStore.setCode(pos);
		IntentHelper.startTopicActivity(this, dataStore, false);
	}

	@Override
	protected final void initListeners() {
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setLayoutAnimation(layoutAnimation);
		listView.setAdapter(new TopicAdapter(this));
		listView.setOnItemClickListener(this);
		showLoading();		
		new Thread(new TopicListRunnable(this, (byte) 0)).start();
	}

	public final void loadMore() {
		// Another page is requested only once loadedCount has reached 10.
		if (loadedCount >= 10)
			new Thread(new TopicListRunnable(this, (byte) 0)).start();
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.topiclayout);
		setAnimationEnabled(true);
		super.onCreate(savedInstanceState);
	}

	/**
	 * The tap goes to handler as message what=1, with the row position in arg1, so the handler
	 * decides what a row does.
	 */
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Message msg = new Message();
		msg.arg1=pos;
		msg.what=1;
		handler.sendMessage(msg);
	}
}
