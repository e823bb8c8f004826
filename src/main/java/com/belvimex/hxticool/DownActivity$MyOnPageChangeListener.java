/*
 * Reacts when the DownActivity pager settles on a page. It rebuilds that page's grid adapters from
 * resources and the activity's years, selects the first item in each, resets the activity's mode
 * and selectedYear, and gives the matching tab the highlighted background. It then slides the
 * activity's cursor image from the last page's offset to the new one and records the new page in
 * lastIndex. All state it touches lives on the activity.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.belvimex.hxticool.adapter.ToggleGridAdapter;

public class DownActivity$MyOnPageChangeListener
	implements OnPageChangeListener
{

	public void onPageScrollStateChanged(int state)
	{
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageSelected(int index)
	{
		// Each selection builds fresh adapters, so choices made earlier on that page are dropped
		// and item 0 is selected again. An index outside 0 to 2 skips this setup but still moves
		// the cursor.
		switch(index)
		{
		default:
			break;

		case 0:
			activity.adapter1 = new ToggleGridAdapter(activity, activity.getResources().getStringArray(R.array.subject_array), false, null);
			activity.gridView1.setAdapter(activity.adapter1);
			activity.gridView1.setColumnWidth(activity.columnWidth);
			activity.gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.adapter1.setSelected(0);
			activity.mode = 1;
			activity.selectedYear = "2013";
			activity.tabOne.setBackgroundResource(com.belvimex.hxticool.R.drawable.collect);
			activity.tabTwo.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			activity.tabThree.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			// Only page 0 hides the year row; INVISIBLE keeps its space in the layout.
			activity.choiceYear.setVisibility(View.INVISIBLE);
			break;

		case 1:
			activity.mode = 1;
			activity.selectedYear = "2013";
			activity.adapter2 = new ToggleGridAdapter(activity, activity.getResources().getStringArray(R.array.subject_array), false, null);
			activity.gridView3.setAdapter(activity.adapter2);
			activity.gridView3.setColumnWidth(activity.columnWidth);
			activity.gridView3.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.adapter4 = new ToggleGridAdapter(activity, activity.years, false, null);
			activity.adapter2.setSelected(0);
			activity.adapter4.setSelected(0);
			activity.gridView4.setAdapter(activity.adapter4);
			activity.gridView4.setColumnWidth(activity.columnWidth);
			activity.gridView4.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.tabOne.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			activity.tabTwo.setBackgroundResource(com.belvimex.hxticool.R.drawable.collect);
			activity.tabThree.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			break;

		case 2:
			activity.mode = 1;
			activity.selectedYear = "2013";
			activity.adapter3 = new ToggleGridAdapter(activity, activity.getResources().getStringArray(R.array.subject_array), false, null);
			activity.gridView5.setAdapter(activity.adapter3);
			activity.gridView5.setColumnWidth(activity.columnWidth);
			activity.gridView5.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.adapter5 = new ToggleGridAdapter(activity, activity.years, false, null);
			activity.gridView6.setAdapter(activity.adapter5);
			activity.gridView6.setColumnWidth(activity.columnWidth);
			activity.gridView6.setSelector(new ColorDrawable(Color.TRANSPARENT));
			activity.adapter3.setSelected(0);
			activity.adapter5.setSelected(0);
			activity.tabOne.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			activity.tabTwo.setBackgroundResource(com.belvimex.hxticool.R.drawable.title_bg);
			activity.tabThree.setBackgroundResource(com.belvimex.hxticool.R.drawable.collect);
			break;
		}
		// Offsets are one pixel distance per page: with one = 360, going from page 0 to page 2
		// slides from x 0 to x 720.
		TranslateAnimation animation = new TranslateAnimation(one * activity.lastIndex, one * index, 0.0F, 0.0F);
		activity.lastIndex = index;
		// Fill-after keeps the cursor at its end position once the 300 ms animation finishes,
		// which matches lastIndex as the next start point.
		animation.setFillAfter(true);
		animation.setDuration(300L);
		activity.cursor.startAnimation(animation);
	}

	final DownActivity activity;
	// distance the tab cursor travels per page
	int one;

	public DownActivity$MyOnPageChangeListener(DownActivity downActivity)
	{

		super();
		activity = downActivity;

		// Fixed at construction, so tabWidth must already be set by then. With currentIndex 0 on a
		// 1080-pixel-wide screen, tabWidth is 360 and one is 360.
		one = activity.currentIndex * 2 + activity.tabWidth;
	}
}
