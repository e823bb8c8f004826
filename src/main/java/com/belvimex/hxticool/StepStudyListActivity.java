/*
 * Lists step-study items for one subject and loads them on a background StudyListLoader behind the
 * loading dialog, both at start and on every restart. A hint overlay is shown unless the "hide9"
 * preference is true, and HintClickListener handles taps on it.
 */
package com.belvimex.hxticool;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class StepStudyListActivity extends BaseActivity
{
	RelativeLayout hintLayout;// 提示
	protected List items;
	/**
	 * Created in the constructor, so it exists before onCreate runs.
	 */
	List tempList;
	ListView listView;
	// 标题布局
	private Button backButton;// 返回
	protected StudyListAdapter adapter;
	/**
	 * The initial 1 is replaced in initData by the "subject" extra, which defaults to 0.
	 */
	int subjectId = 1;
	boolean hideHint = false;

	Handler handler = new StudyListHandler(this);

	public StepStudyListActivity()
	{
		super();
		tempList = new ArrayList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_stepstudy_listactivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews()
	{
		listView = (ListView) findViewById(R.id.step_study_listview);
		backButton = (Button) findViewById(R.id.home_back);
		hintLayout = (RelativeLayout) findViewById(R.id.n);
	}

	@Override
	protected final void handleClick(View v)
	{
		switch (v.getId())
		{
			case R.id.home_back:
				finish();
				break;
		}
	}

	@Override
	protected final void initData()
	{
		items = new ArrayList();
		subjectId = getIntent().getIntExtra("subject", 0);
		// Reads the app's private "ticool" preferences; a missing "hide9" key means the hint
		// shows.
		preferences = getSharedPreferences("ticool", Context.MODE_PRIVATE);
		hideHint = preferences.getBoolean("hide9", false);
	}

	@Override
	protected final void initListeners()
	{
		backButton.setOnClickListener(this);
		if (!hideHint)
		{
			hintLayout.setBackgroundResource(R.drawable.setp_tishi);
			hintLayout.setVisibility(View.VISIBLE);
		}
		hintLayout.setOnClickListener(new HintClickListener(this));
		listView.setOnItemClickListener(new StudyListItemClickListener(this));
		showLoadingDialog();
		new Thread(new StudyListLoader(this)).start();
	}

	/**
	 * Empties items and refreshes the adapter so old rows disappear before the loader fills the
	 * list again.
	 */
	@Override
	protected void onRestart()
	{
		items.clear();
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
		showLoadingDialog();
		new Thread(new StudyListLoader(this)).start();
		super.onRestart();
	}

}
