/*
 * Hosts three list screens as child activities of a LocalActivityManager and shows their window
 * decor views as ViewPager pages. Tabs and swipes are kept in step through the two listeners. The
 * manager must receive every lifecycle call this activity gets, which onResume, onPause and
 * onDestroy forward. The publish button opens the post screen in the mode given by currentTab.
 */
package com.belvimex.hxticool;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Community hub: the latest, daily-guess and most-answered lists as embedded activities in a
 * ViewPager, switched by the tab RadioGroup. The post button asks in the shown tab's mode.
 */
public class BangBangMainActivity extends BaseActivity {
	LocalActivityManager activityManager;
	BangBangMainActivity$MyPagerAdapter pagerAdapter;
	List pageViews;
	ViewPager viewPager;
	RadioGroup tabGroup;
	View refreshView;
	/**
	 * Tab index handed to startBangBangPubMode.
	 */
	int currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bangbang_main);
		super.onCreate(savedInstanceState);
		// Single mode keeps at most one child resumed. dispatchCreate must run before
		// startActivity launches the children.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		refreshView = findViewById(R.id.bangbang_pub);
		refreshView.setOnClickListener(this);
		pageViews = new ArrayList();
		pageViews.add(createPageView("0", new Intent(this, BangBangZuiXinActivity.class)));
		pageViews.add(createPageView("1", new Intent(this, BangBangYiCaiActivity.class)));
		pageViews.add(createPageView("2", new Intent(this, BangBangZuiDuoActivity.class)));
		pagerAdapter = new BangBangMainActivity$MyPagerAdapter(pageViews);
		// A limit of 2 keeps all three pages attached, so no child view is removed and re-added
		// while paging.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new BangBangMainActivity$MyOnPageChangeListener(this));
		tabGroup = (RadioGroup) findViewById(R.id.rg_main_btns);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		// Checking the first tab fires the listener set just above, so the first page starts
		// selected through the same path as a tap.
		tabGroup.check(R.id.dian_1);
	}

	final View createPageView(String id, Intent intent) {
		// Ids "0" to "2" name the children inside the manager. The decor view is the child's whole
		// window content.
		return activityManager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected final void handleClick(View view) {
		if (view.getId() == R.id.bangbang_pub) {
			IntentHelper.startBangBangPubMode(this, currentTab);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		// Children pause before this activity does, the reverse of onResume, where they resume
		// after it.
		activityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
