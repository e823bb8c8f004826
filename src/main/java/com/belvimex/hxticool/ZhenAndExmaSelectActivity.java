/*
 * Lets the user pick a subject, a year and an area from three grids. initData sizes the grid
 * columns from the screen, sets type from the category, loads the string arrays and fetches the
 * area options from DbManager.loadProvinces for the default area id and year. initListeners then
 * builds the area adapter from those options and selects the first cell of every grid. It also
 * attaches a click listener to each grid and a confirm and a close listener, each given this
 * activity. The back key returns to the main screen.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.ToggleGridAdapter;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.Request;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.MyGridView;

import java.util.ArrayList;

/**
 * 选择科目、年份、地区页面
 */
 
public class ZhenAndExmaSelectActivity extends BaseActivity {
	MediaDetails dataStore;
	ToggleGridAdapter subjectAdapter, yearAdapter, areaAdapter;
	int categoryId, gridWidth, columnWidth;
	DbManager loader;
	float density;
	String[] years, areas;
	ArrayList options;
	private TextView titleView;
	private MyGridView subjectGrid;
	MyGridView yearGrid;
	MyGridView areaGrid;
	private Button okButton;
	ImageButton backButton;
	int type;// 历年真题or名校真题
	private String[] courseIds = { "0", "11", "12", "13", "14", "20", "21", "25", "19", "27",
			"28", "29", "16", "13", "26", "18", "23", "22", "14", "15", "17", "24", "30", "31",
			"32", "33", "34", "35", "37", "38", "36", "39", "40", "41", "42", "43", "44" };
	/**
	 * areaId and year are the filter for the first loadProvinces call.
	 */
	int areaId = 1;
	String year = "2013年";
	int selectedItemId = 0;

	Handler handler = new SelectActivityHandler(this);

	@Override
	protected final void findViews() {
		titleView = (TextView) findViewById(R.id.zhenexma_title);
		subjectGrid = (MyGridView) findViewById(R.id.GridView01);
		yearGrid = (MyGridView) findViewById(R.id.GridView02);
		areaGrid = (MyGridView) findViewById(R.id.GridView03);
		okButton = (Button) findViewById(R.id.ok);
		backButton = (ImageButton) findViewById(R.id.home_back);

	}

	@Override
	protected final void onViewClick(View v) {

	}

	@Override
	protected final void initData() {
		loader = new DbManager(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		// All three grids use gridWidth, the display width minus 10 pixels.
		gridWidth = getWindowManager().getDefaultDisplay().getWidth() - 10;
		columnWidth = (int) (100 * density);
		// Columns are 200 px wide on screens at least 1080 wide, and otherwise a quarter of
		// AppConfig.screenWidth; for example, a width of 720 gives 180.
		if(AppConfig.screenWidth>=1080){
		columnWidth = 200;
		}else{
			columnWidth = AppConfig.screenWidth/4;
		}
		
		dataStore = new MediaDetails();
		categoryId = getIntent().getIntExtra("cateryid", 1);
		// Category 2 gives type 1; every other category, the default of 1 included, gives type 2.
		// type is passed to loadProvinces.
		if (categoryId == 2) {
			type = 1;
			titleView.setText("历年真题");
		} else {
			type = 2;
			titleView.setText("名校试卷");
		}
		years = context.getResources().getStringArray(R.array.years_array);
		areas = context.getResources().getStringArray(R.array.area_array2);
		String[] subjects = context.getResources().getStringArray(R.array.subject_array);
		yearAdapter = new ToggleGridAdapter(context, years, false, null);
		subjectAdapter = new ToggleGridAdapter(context, subjects, false, null);
		// options must not be empty: get(0) throws IndexOutOfBoundsException when loadProvinces
		// returns no rows.
		options = loader.loadProvinces(areaId, year, type);
		// selectedItemId starts as the getRetries value of the first option.
		selectedItemId = ((Request) options.get(0)).getRetries();
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(new SelectCloseListener(this));
		LinearLayout.LayoutParams subjectParams = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams yearParams = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		// Only the area adapter gets the true flag and the options list; the year and subject
		// adapters get false and null.
		areaAdapter = new ToggleGridAdapter(context, areas, true, options);
		subjectAdapter.setSelected(0);
		areaAdapter.setSelected(0);
		yearAdapter.setSelected(0);
		yearGrid.setAdapter(yearAdapter);
		yearGrid.setColumnWidth(columnWidth);
		yearGrid.setLayoutParams(yearParams);
		yearGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		yearGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		yearGrid.setOnItemClickListener(new YearItemClickListener(this));
		areaGrid.setAdapter(areaAdapter);
		areaGrid.setColumnWidth(columnWidth);
		areaGrid.setLayoutParams(areaParams);
		areaGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		areaGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		areaGrid.setOnItemClickListener(new AreaItemClickListener(this));
		subjectGrid.setAdapter(subjectAdapter);
		subjectGrid.setLayoutParams(subjectParams);
		subjectGrid.setColumnWidth(columnWidth);
		subjectGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		subjectGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));
		okButton.setOnClickListener(new SelectConfirmListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.allyearszhenti);
		setAnimationEnabled(true);
		super.onCreate(savedInstanceState);


	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens the main screen, finishes this one and consumes the key; other keys
		// get the default handling.
		if (keyCode == event.KEYCODE_BACK) {
			IntentHelper.startMainActivity(this);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
