/*
 * Serves the host's page list to a ViewPager, using each page View itself as the key object, which
 * is why isViewFromObject is an identity check. The list is the same one the host's page listener
 * replaces entries in, and the adapter saves and restores no state.
 */
package com.belvimex.hxticool;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyBangBangActivity$MyPagerAdapter extends PagerAdapter {
	public List pages;

	final MyBangBangActivity host;

	public MyBangBangActivity$MyPagerAdapter(MyBangBangActivity host,
			List pages) {
		this.host = host;
		this.pages = pages;
	}

	// 将对应页面加入 ViewPager 并返回该页面
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position), 0);
		return this.pages.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
