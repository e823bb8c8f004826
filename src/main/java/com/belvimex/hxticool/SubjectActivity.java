/*
 * Lists the units of the subject passed as the "topicbean" MediaDetails extra, filling topics on a
 * background SubjectDataLoader behind the loading dialog, with SubjectScrollListener on the list.
 * Choosing a unit copies its unit id, name, level, paper id and question count into topicBean,
 * sets mode 1, opens the topic screen and finishes. The back key opens the review screen for the
 * subject instead.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.belvimex.hxticool.adapter.TopicListAdapter;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;

/*
 * 每单元
 * */
public class SubjectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	protected DbManager loader;
	
	ListView listView;
	TopicListAdapter listAdapter;
	ArrayList topics;
	MediaDetails topicBean;
	ImageButton backButton;
	boolean isLoading = false;
	boolean isRefreshing = false;
	/**
	 * Set in initData: true only when the topic's open count is 0.
	 */
	boolean isFirstOpen = false;

	Handler handler = new SubjectHandler(this);

	public SubjectActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.subjectactivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// topics is created in initData, so onDestroy relies on initData having run.
		dismissLoadingDialog();
		topics.clear();
		topics = null;

		super.onDestroy();
	}

	/**
	 * Back is consumed by returning true: it opens review for the subject and finishes, so the
	 * default back handling does not also run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			IntentHelper.startReview(this, topicBean.getSubjectId());
			finish();
			result = true;
		}
			break;

		default: {
			result = super.onKeyDown(keyCode, event);
		}
			break;
		}

		return result;
	}

	@Override
	protected final void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageButton) findViewById(R.id.home_back);

	}

	@Override
	protected final void handleClick(View v) {

	}

	@Override
	protected final void initData() {
		loader = new DbManager(this);
		topicBean = (MediaDetails) getIntent()
				.getSerializableExtra("topicbean");
		topics = new ArrayList();
		listAdapter = new TopicListAdapter(getApplicationContext(), topics);

		// 初次打开
		if (topicBean.getOpenCount() == 0) {
			// On a first open the level is forced to 1 before loading starts.
			isFirstOpen = true;
			topicBean.setLevel(1);
		} else {
			isFirstOpen = false;
		}
	}

	@Override
	protected final void initListeners() {
		// The dialog shows before the loader thread starts; the adapter is attached just after the
		// thread is started.
		showLoadingDialog();
		new Thread(new SubjectDataLoader(this)).start();
		listView.setOnItemClickListener(this);
		listView.setAdapter(listAdapter);
		backButton.setOnClickListener(new SubjectBackClickListener(this));

		listView.setOnScrollListener(new SubjectScrollListener(this));
	}

	/**
	 * topicBean, the object taken from the intent, is updated in place from the tapped row and
	 * then passed on.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		topicBean.setUnitId(((MediaDetails) topics
				.get(position)).getUnitId());
		topicBean.setUnitName(((MediaDetails) topics.get(position))
				.getUnitName());
		topicBean.setLevel(((MediaDetails) topics
				.get(position)).getLevel());
		topicBean.setMode(1);
		topicBean.setPaperId(((MediaDetails) topics
				.get(position)).getPaperId());
		topicBean.setQuestionCount(((MediaDetails) topics.get(position))
				.getQuestionCount());
		IntentHelper.startTopicActivity(this, topicBean, false);
		finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		// Returning false leaves long presses unconsumed.
		return false;
	}

}
