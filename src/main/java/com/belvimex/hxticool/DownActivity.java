/*
 * Builds a three-tab filter screen shown through a ViewPager with a tab row and a sliding cursor
 * image. It uses three pages inflated from one layout, each holding two MyGridView grids and an ok
 * button. initViews measures the screen to size the tabs, the cursor and the grid columns.
 * initListeners wires the pager, its page-change listener, the tabs, the buttons and the grids to
 * separate listener classes. Package-private fields such as the grids, adapters, mode,
 * selectedYear, currentIndex and lastIndex are read and written by MyOnPageChangeListener and are
 * open to the other listener classes in the package.
 */
package com.belvimex.hxticool;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.ToggleGridAdapter;
import com.belvimex.hxticool.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DownActivity extends BaseActivity {
	private Button shaixuanButton;
	private ImageButton backButton;
	ViewPager viewPager;
	ImageView cursor;
	TextView tabOne, tabTwo, tabThree;
	private TextView shaixuanTitle;
	private View page1, page2, page3;
	private List pageViews;
	MyGridView gridView1;
	private MyGridView gridView2;
	MyGridView gridView3, gridView4, gridView5, gridView6;
	ToggleGridAdapter adapter1, adapter2, adapter3, adapter4, adapter5,
			adapter6;
	Button okButton1, okButton2, okButton3;
	float density;
	int columnWidth;
	int tabWidth;
	LinearLayout choiceYear;
	/**
	 * Labels for the year grids that page-change handling builds on pages 1 and 2.
	 */
	String[] years = new String[] { "2013年", "2012年", "2011年", "2010年",
			"2009年", "2008年" };
	/**
	 * Set to 0 in initData; selecting any page from 0 to 2 sets it to 1.
	 */
	int mode = 0;
	String selectedYear = "2013";
	private String yearText = "";

	private Handler handler = new DownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.down_view);
		this.setWindowFeature(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		shaixuanButton = (Button) findViewById(R.id.down_shaixuan);
		backButton = (ImageButton) findViewById(R.id.offline_back);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		LayoutInflater inflater = getLayoutInflater();
		page1 = inflater.inflate(R.layout.down_item_view, null);
		page2 = inflater.inflate(R.layout.down_item_view, null);
		page3 = inflater.inflate(R.layout.down_item_view, null);
		shaixuanTitle = (TextView) findViewById(R.id.shaixuan_title);
		// Every page uses the same ids, so the grid and button lookups go through that page's own
		// view rather than the activity.
		gridView1 = (MyGridView) page1.findViewById(R.id.GridView02);
		gridView3 = (MyGridView) page2.findViewById(R.id.GridView02);
		gridView5 = (MyGridView) page3.findViewById(R.id.GridView02);
		gridView2 = (MyGridView) page1.findViewById(R.id.GridView03);
		gridView4 = (MyGridView) page2.findViewById(R.id.GridView03);
		gridView6 = (MyGridView) page3.findViewById(R.id.GridView03);
		tabOne = (TextView) findViewById(R.id.text1);
		tabTwo = (TextView) findViewById(R.id.text2);
		tabThree = (TextView) findViewById(R.id.text3);
		okButton1 = (Button) page1.findViewById(R.id.ok);
		okButton2 = (Button) page2.findViewById(R.id.ok);
		okButton3 = (Button) page3.findViewById(R.id.ok);
		// Only the first page's year row is looked up; the page-change handler hides it when page
		// 0 is shown.
		choiceYear = (LinearLayout) page1.findViewById(R.id.choice_year);
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		// Each tab takes a third of the screen width. This value sets the cursor width and the
		// cursor's travel per page.
		this.tabWidth = width / 3;
		this.density = metric.density;
		// 100 dp in pixels: at density 3.0 a column is 300 pixels.
		this.columnWidth = (int) (100 * this.density);
		cursor.setLayoutParams(new LinearLayout.LayoutParams(width / 3,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		this.currentIndex = 0;
		Matrix matrix = new Matrix();
		matrix.postTranslate(0, 0);
		cursor.setImageMatrix(matrix);
	}

	@Override
	protected final void handleClick(View v) {
		// Any id other than offline_back falls through without effect.
		switch (v.getId()) {
		case R.id.offline_back:
			this.finish();
			break;
		}

	}

	@Override
	protected final void initData() {
		this.mode = 0;
		pageViews = new ArrayList();
		// List order fixes pager positions 0 to 2, which match the tab indexes passed to
		// DownPageClickListener.
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
	}

	@Override
	protected final void initListeners() {
		backButton.setOnClickListener(this);
		shaixuanButton.setOnClickListener(this);
		viewPager.setAdapter(new DownActivity$MyViewPagerAdapter(this, pageViews));
		viewPager.setOnPageChangeListener(new DownActivity$MyOnPageChangeListener(this));
		tabOne.setOnClickListener(new DownPageClickListener(DownActivity.this,
				0));
		tabTwo.setOnClickListener(new DownPageClickListener(DownActivity.this,
				1));
		tabThree.setOnClickListener(new DownPageClickListener(
				DownActivity.this, 2));
		// Called after the page-change listener is registered, so the move to the middle page is
		// reported to it and that page's grids get adapters.
		viewPager.setCurrentItem(1);
		okButton1.setOnClickListener(new DownToastClickListener(
				DownActivity.this));
		okButton2.setOnClickListener(new DownSecondActionClickListener(
				DownActivity.this));
		okButton3.setOnClickListener(new DownFirstActionClickListener(
				DownActivity.this));
		gridView3.setOnItemClickListener(new DownPageItemClickListener(
				DownActivity.this));
		gridView4.setOnItemClickListener(new DownSelectItemClickListener(
				DownActivity.this));
		gridView1.setOnItemClickListener(new DownCountItemClickListener(
				DownActivity.this));
		gridView2.setOnItemClickListener(new DownSourceItemClickListener(
				DownActivity.this));
		gridView5.setOnItemClickListener(new DownRangeItemClickListener(
				DownActivity.this));
		gridView6.setOnItemClickListener(new DownFirstItemClickListener(
				DownActivity.this));
	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	int currentIndex = 0;
	/**
	 * The page the cursor last moved to; the next animation starts from its offset.
	 */
	int lastIndex = 0;
}
