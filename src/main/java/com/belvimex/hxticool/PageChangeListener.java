/*
 * Reacts to a tab change in NativeActivity's ViewPager: it refreshes the page, stores the new
 * position, hides the delete bar and starts a LoadListTask for that tab.
 */
package com.belvimex.hxticool;

import android.support.v4.view.ViewPager;
import android.view.View;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NativeActivity activity;

    PageChangeListener(NativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.refreshPage();
        activity.currentPosition = position;
        activity.deleteLayout.setVisibility(View.GONE);
        // currentPosition is set before this line, so the task gets the new tab; subjects are
        // numbered from 1, so position 0 loads "1".
        new LoadListTask(activity, (byte) 0).execute(new StringBuilder(String.valueOf(activity.currentPosition + 1)).toString());
    }

}
