/*
 * Keeps the tab row in step with swipes: each selected page index checks the radio button at the
 * same index.
 */
package com.belvimex.hxticool;

import android.support.v4.view.ViewPager;

/**
 * A swipe checks the matching tab, whose listener shows the page.
 */
public class BangBangMainActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	final BangBangMainActivity host;
	/**
	 * Three ids in page order; positions 0 to 2 must match the three pages that
	 * BangBangMainActivity adds.
	 */
	private static final int[] TAB_IDS = { R.id.dian_1, R.id.dian_2, R.id.dian_3 };

	public BangBangMainActivity$MyOnPageChangeListener(BangBangMainActivity host) {
		this.host = host;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.host.tabGroup.check(TAB_IDS[position]);
	}
}
