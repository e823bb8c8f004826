/*
 * Lets the user pick a subject, a question type and a difficulty from three toggle grids. initData
 * builds one ToggleGridAdapter per label array and a MediaDetails holder. setListeners sizes the
 * grids from the screen metrics and preselects the first item of each. It also hands item clicks,
 * OK and back to separate listener classes. The Back key opens the main activity instead of only
 * closing this one.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout.LayoutParams;

import com.belvimex.hxticool.adapter.ToggleGridAdapter;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目专题，包括科目、题型和难度选择
 * 
 * 包括方法： setListeners()根据屏幕宽度和密度设置表格大小，给各个按钮和表格设置监听和数据
 * 
 * initData() 创建科目、题型和难度表格的适配器
 * 
 */
public class ReviewActivity extends BaseActivity {

	Button okButton;
	ImageButton backButton;
	MediaDetails reviewData;
	MyGridView subjectGrid, chapterGrid, difficultyGrid;
	int screenWidth;
	int subjectCount;
	int columnWidthPx;
	/**
	 * Index 0 of each array is preselected in setListeners.
	 */
	String[] typeLabels = { "所有", "客观", "主观" }, difficultyLabels = { "所有", "容易", "较易", "中等", "较难", "困难" };
	float density;
	ToggleGridAdapter subjectAdapter, typeAdapter, difficultyAdapter;
	/**
	 * Field initializers run during construction, before onCreate, so appContext must already be
	 * set when this activity is instantiated.
	 */
	String[] subjectNames = appContext.getResources().getStringArray(R.array.subject_array);

	List selectedList = new ArrayList();

	@SuppressWarnings("unused")
	Handler handler = new ReviewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_subject_gridview_zhuanti);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected final void initViews()
	{
		subjectGrid = (MyGridView) findViewById(R.id.GridView01);
		chapterGrid = (MyGridView) findViewById(R.id.GridView02);
		difficultyGrid = (MyGridView) findViewById(R.id.GridView03);
		okButton = (Button) findViewById(R.id.ok);
		backButton = (ImageButton) findViewById(R.id.home_back);
	}

	@Override
	protected final void handleClick(View v) {
	}

	@Override
	protected final void initData() {
		reviewData = new MediaDetails();
		// reviewData starts with year 1; setListeners later sets its duration to 1.
		reviewData.setYear(1);
		subjectAdapter = new ToggleGridAdapter(this, subjectNames, false, null);
		typeAdapter = new ToggleGridAdapter(this, typeLabels, false, null);
		difficultyAdapter = new ToggleGridAdapter(this, difficultyLabels, false, null);
	}

	@Override
	protected final void setListeners()
	{
		subjectCount = subjectNames.length;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		// Each grid spans the display width less 10 pixels, with columns of 100 dp in pixels. At
		// density 2 on a 720-pixel display, grids are 710 pixels wide with 200-pixel columns.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth() - 10;
		columnWidthPx = (int) (100 * density);
		okButton.setOnClickListener(new ReviewSubmitClickListener(this));
		backButton.setOnClickListener(new ReviewCloseClickListener(this));
		subjectGrid.setAdapter(subjectAdapter);
		// Each grid gets its own LayoutParams instance, all with the same width.
		LayoutParams layoutParams1 = new LayoutParams(screenWidth, LayoutParams.FILL_PARENT);
		LayoutParams layoutParams2 = new LayoutParams(screenWidth, LayoutParams.FILL_PARENT);
		LayoutParams layoutParams3 = new LayoutParams(screenWidth, LayoutParams.FILL_PARENT);
		subjectGrid.setLayoutParams(layoutParams1);
		subjectGrid.setColumnWidth(columnWidthPx);
		// Preselecting index 0 on each adapter gives every group a choice before the user touches
		// it.
		subjectAdapter.setSelected(0);
		chapterGrid.setColumnWidth(columnWidthPx);
		difficultyGrid.setColumnWidth(columnWidthPx);
		chapterGrid.setLayoutParams(layoutParams2);
		difficultyGrid.setLayoutParams(layoutParams3);
		typeAdapter.setSelected(0);
		// Transparent selectors hide the default press highlight on these two grids; subjectGrid
		// keeps its default selector.
		chapterGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		difficultyGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		difficultyAdapter.setSelected(0);
		reviewData.setDuration(1);
		subjectGrid.setOnItemClickListener(new ReviewQuestionItemListener(this));
		chapterGrid.setAdapter(typeAdapter);
		chapterGrid.setOnItemClickListener(new ReviewAnswerItemListener(this));
		difficultyGrid.setAdapter(difficultyAdapter);
		difficultyGrid.setOnItemClickListener(new ReviewNoteItemListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the main activity and finishes this one, returning true so the superclass
		// does not also handle it. Every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			IntentHelper.startMainActivity(this);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
