package com.belvimex.hxticool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvimex.hxticool.widget.SubFragment;

/**
 * One list page per subject; page + 1 is the subject id. The pages get the pager's
 * "android:switcher:<pager id>:<position>" tags, by which the handlers find them.
 */
public final class SubFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * Order fixes subject ids as index + 1: 语文 is 1, 政治 is 9.
	 */
	static final String[] TITLES = { "语文", "数学", "英语", "物理", "化学", "生物", "地理", "历史", "政治" };

	public SubFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Pages carry no arguments; FragmentPagerAdapter calls this only when no fragment with the
		// page's tag is attached.
		return new SubFragment();
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
