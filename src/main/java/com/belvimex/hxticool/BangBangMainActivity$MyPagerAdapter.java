/*
 * Serves a fixed list of prebuilt views as pager pages, using each view itself as its page's key
 * object.
 */
package com.belvimex.hxticool;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BangBangMainActivity$MyPagerAdapter extends PagerAdapter {
	public List pages;

	public BangBangMainActivity$MyPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		// The view is its own key, so isViewFromObject compares by identity. addView above inserts
		// it at child index 0.
		return this.pages.get(position);
	}

	/**
	 * Removes the view by position and does not use the key object it is given.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
