/*
 * Hosts three child activities inside one ViewPager. Each child is started through a
 * LocalActivityManager, and its decor view becomes a page. The three radio tabs and the pager are
 * kept in step: onPageSelected checks the matching tab, and HomeWorkTabListener handles tab
 * changes. Lifecycle calls are forwarded to the manager so the children resume, pause and are
 * destroyed along with this activity.
 */
package com.belvimex.hxticool;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作业: three tabs (to do, handed in, marked), each a child activity shown in the pager.
 */
public class MyHomeWorkAactivity extends BaseActivity {
	LocalActivityManager activityManager;
	List<View> pageViews;
	PagerAdapter pagerAdapter;
	ViewPager viewPager;
	RadioGroup tabGroup;
	int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_homework);
		super.onCreate(savedInstanceState);
		viewPager = (ViewPager) findViewById(R.id.mvPager);
		((ImageView) findViewById(R.id.mretuen_id)).setOnClickListener(this);
		// With single mode on, only one child activity is meant to be running at a time.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		pageViews = new ArrayList<View>();
		pageViews.add(startChildView("one", new Intent(this, OneDomeActivity.class)));
		pageViews.add(startChildView("two", new Intent(this, TowDomeActivity.class)));
		pageViews.add(startChildView("three", new Intent(this, ThreeDomeActivity.class)));
		pagerAdapter = new PagerAdapter() {
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = pageViews.get(position);
				// The same View objects are reused on every instantiateItem call. A View can have
				// only one parent, so each is detached before being added again.
				if (page.getParent() != null) {
					((ViewGroup) page.getParent()).removeView(page);
				}
				container.addView(page, 0);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes notifyDataSetChanged rebuild every page.
				return POSITION_NONE;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};
		viewPager.setAdapter(pagerAdapter);
		tabGroup = (RadioGroup) findViewById(R.id.mrg_main_btns);
		tabGroup.setOnCheckedChangeListener(new HomeWorkTabListener(this));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				// Tab ids are in page order; a fourth page would need a fourth id here, or the
				// index would go out of range.
				int[] tabs = { R.id.dian_1, R.id.dian_2, R.id.dian_3 };
				// Checking only when the tab differs keeps the tab listener from firing for a tab
				// that is already selected.
				if (tabGroup.getCheckedRadioButtonId() != tabs[position]) {
					tabGroup.check(tabs[position]);
				}
			}
		});
		viewPager.setCurrentItem(0);
	}

	final View startChildView(String id, Intent intent) {
		return activityManager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected final void handleClick(View v) {
		if (v.getId() == R.id.mretuen_id) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume is forwarded after super, while pause and destroy are forwarded before super, so
		// the children follow this activity's state.
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		activityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
