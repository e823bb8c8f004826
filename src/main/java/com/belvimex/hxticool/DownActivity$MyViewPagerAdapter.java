/*
 * Serves a fixed list of page views to a ViewPager, using each view itself as its page key so
 * isViewFromObject can compare by identity.
 */
package com.belvimex.hxticool;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DownActivity$MyViewPagerAdapter extends PagerAdapter
{

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)views.get(position));
	}

	public int getCount()
	{
		return views.size();
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		// Adds the view at child index 0, and destroyItem removes that same view.
		container.addView((View)views.get(position), 0);
		return views.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	private List views;
	final DownActivity activity;

	public DownActivity$MyViewPagerAdapter(DownActivity downActivity, List list)
	{

		super();
		activity = downActivity;

		views = list;
	}
}
