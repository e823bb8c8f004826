/*
 * Shows stored questions for one category in a ViewPager with a title indicator, loading them on a
 * background thread and offering batch or full deletion from the options menu. onCreate wires the
 * views, applies the night-mode preference, reads the category id, shows the loading dialog and
 * starts an ExapleLoadRunnable for the current page. The handler, listeners and runnable each
 * receive this activity, so they share its fields such as questions, questionAdapter, mode and
 * deleteLayout.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvimex.hxticool.adapter.ExapleAdapter;
import com.belvimex.hxticool.adapter.SubFragmentAdapter;
import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.UserInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;
import com.belvimex.hxticool.widget.LoadingDialog;
import com.belvimex.hxticool.widget.OnIndicatorListener;
import com.belvimex.hxticool.widget.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ExapleActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener, OnIndicatorListener {

	private AlertDialog.Builder dialogBuilder;
	Context appContext;
	private SubFragmentAdapter fragmentAdapter;
	ViewPager pager;
	DbManager topicHelper;
	protected UserInfo settings;
	private TitlePageIndicator indicator;
	ExapleAdapter questionAdapter;

	private boolean nightMode;

	private RelativeLayout nightMask;

	int categoryId;

	int page = 0;

	MediaDetails model = new MediaDetails();

	ImageButton backButton;
	LinearLayout deleteLayout;
	private Button confirmButton;
	private Button cancelButton;
	TextView titleText;

	public static void reset() {

	}

	private LoadingDialog dialog = null;

	/**
	 * 显示缓冲进度条对话框
	 */
	final void showLoading() {
		// The dialog is created once and reused across repeated calls until dismissLoading clears
		// the reference.
		if (dialog == null) {
			dialog = LoadingDialog.createDialog(this);
			LoadingDialog.setMessage("");
		}
		dialog.show();
	}

	/**
	 * 取消缓冲进度条对话框
	 */
	final void dismissLoading() {
		if (dialog != null) {
			dialog.dismiss();
			// Nulling the reference makes the next showLoading build a new dialog instead of
			// reusing a dismissed one.
			dialog = null;
		}
	}

	int unusedFlagZero = 0;

	public final void loadData() {
		new Thread(new ExapleLoadRunnable(this, page)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuantilayout);

		nightMask = (RelativeLayout) findViewById(R.id.n);
		// Night mode is the boolean "isnight" in the private "ticool" preferences, false when
		// absent; the mask overlay is visible only when it is true.
		nightMode = getSharedPreferences("ticool", Context.MODE_PRIVATE).getBoolean("isnight", false);

		if (nightMode) {
			nightMask.setVisibility(View.VISIBLE);
		} else {
			nightMask.setVisibility(View.GONE);
		}

		pager = (ViewPager) this.findViewById(R.id.pager);
		indicator = (TitlePageIndicator) this.findViewById(R.id.indicator);
		backButton = (ImageButton) findViewById(R.id.home_back);
		titleText = (TextView) findViewById(R.id.textView1);

		deleteLayout = (LinearLayout) findViewById(R.id.delet_layout);
		confirmButton = (Button) findViewById(R.id.myes_id);
		cancelButton = (Button) findViewById(R.id.mno_id);

		topicHelper = new DbManager(this);
		appContext = getApplicationContext();
		settings = AppConfig.userInfo;
		fragmentAdapter = new SubFragmentAdapter(getSupportFragmentManager());
		// A missing extra falls back to category 1; only id 4 selects the first title below, and
		// every other id gets the second.
		categoryId = getIntent().getIntExtra("cateryid", 1);

		dialogBuilder = new AlertDialog.Builder(this);

		// The list must exist before the menu or teardown runs, since onOptionsItemSelected calls
		// size() and onDestroy calls clear() on it.
		questions = new ArrayList();

		if (categoryId == 4) {
			titleText.setText("错题本");
		} else {
			titleText.setText("好题本");
		}

		confirmButton.setOnClickListener(new ExapleClearClickListener(this));
		cancelButton.setOnClickListener(new ExapleHidePopupListener(this));

		backButton.setOnClickListener(new ExapleFinishClickListener(this));

		pager.setAdapter(fragmentAdapter);
		pager.setCurrentItem(0);

		// The dialog is shown before the loader thread starts, which loads page 0 from the field
		// initializer.
		showLoading();
		new Thread(new ExapleLoadRunnable(this, page)).start();

		indicator.setViewPager(pager);
		indicator.setOnIndicatorListener(this);
		indicator.setOnPageChangeListener(new ExaplePageChangeListener(this));
	}

	int defaultCategory = 1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, 0, 0, "批量刪除");
		menu.add(0, 1, 0, "全部刪除");

		return super.onCreateOptionsMenu(menu);

	}

	int mode = 0;

	List items = new ArrayList();

	ArrayList questions;

	Handler handler = new ExapleHandler(this);

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the loading dialog from outliving the activity's window.
		dismissLoading();

		questions.clear();
		questions = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Item 0 sets mode 1 and puts the adapter into selection mode with the second flag false;
		// item 1 sets mode 2 with both flags true. With no questions, either item only shows a
		// toast and leaves mode unchanged.
		case 0:
			if ((questions.size()) == 0) {
				IntentHelper.showToast(this, "没有数据");
			} else {
				mode = 1;
				deleteLayout.setVisibility(View.VISIBLE);

				questionAdapter.setModes(true, false);
				questionAdapter.notifyDataSetChanged();

			}
			break;
		case 1:
			if ((questions.size()) == 0) {
				IntentHelper.showToast(this, "没有数据");
			} else {
				mode = 2;
				deleteLayout.setVisibility(View.VISIBLE);

				questionAdapter.setModes(true, true);
				questionAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
