/*
 * Shows two embedded activities, BangBangCollectActivity and BangBangMyActivity, as pages of a
 * ViewPager, with a RadioGroup of tabs whose changes go to MyBangBangTabListener. A
 * LocalActivityManager starts each one under tag "0" or "1", and the decor view of its window
 * becomes the page. The page listener starts the selected tag's activity again on every page
 * change. onDestroy tears down both child activities by the same tags.
 */
package com.belvimex.hxticool;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MyBangBangActivity extends BaseActivity {

	private ImageView backButton;
	LocalActivityManager activityManager = null;
	MyBangBangActivity$MyPagerAdapter pagerAdapter = null;
	List pageViews;
	ViewPager viewPager;
	RadioGroup tabGroup;
	int currentTab;

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void handleClick(final View view) {
		Log.i("tag", "--11");
		switch (view.getId()) {
		case R.id.mretuen_id:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		setContentView(R.layout.my_help);
		openMenu(true);
		super.onCreate(savedInstanceState);

		viewPager = (ViewPager) findViewById(R.id.mvPager);
		backButton = (ImageView) findViewById(R.id.mretuen_id);
		backButton.setOnClickListener(this);
		// Created in single mode and given the saved state before any child activity is started.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);

		tabGroup = (RadioGroup) findViewById(R.id.mrg_main_btns);
		tabGroup.setOnCheckedChangeListener(new MyBangBangTabListener(this));
		pageViews = new ArrayList();
		Intent collectIntent = new Intent(this, BangBangCollectActivity.class);
		pageViews.add(startTabActivity("0", collectIntent));
		Intent myIntent = new Intent(this, BangBangMyActivity.class);
		pageViews.add(startTabActivity("1", myIntent));
		MyBangBangActivity$MyOnPageChangeListener myOnPageChangeListener = new MyBangBangActivity$MyOnPageChangeListener(
				this);

		// With only two pages, an offscreen limit of 1 keeps the unselected page attached.
		viewPager.setOffscreenPageLimit(1);

		pagerAdapter = new MyBangBangActivity$MyPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(myOnPageChangeListener);
		// The listener is attached after setCurrentItem(0), so onPageSelected(0) is called
		// directly to check the first tab and set currentTab.
		myOnPageChangeListener.onPageSelected(0);

	}

	/**
	 * The returned decor view is what the adapter adds to the pager as a page.
	 */
	final View startTabActivity(String activityTag, Intent intent) {
		Window subActivityWindow = activityManager.startActivity(activityTag,
				intent);
		return subActivityWindow.getDecorView();
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {

	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.i("", "onStop()");
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.i("", "onPause()");
		super.onPause();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		// Keeps getIntent() returning the newest intent.
		setIntent(intent);
	}

	/**
	 * Writes nothing into outState.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {

	}

	@Override
	protected void onDestroy() {
		Log.i("", "onDestroy()");
		// Both child activities are destroyed with finish set, under the tags used in onCreate,
		// before the base onDestroy runs.
		pageViews = null;
		pagerAdapter = null;
		viewPager.removeAllViews();
		activityManager.destroyActivity("0", true);
		activityManager.destroyActivity("1", true);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Log.i("", "onBackPressed()");
		super.onBackPressed();
	}

}
