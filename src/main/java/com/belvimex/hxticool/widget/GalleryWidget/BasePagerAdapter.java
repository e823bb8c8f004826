/*
 * Base pager adapter that holds a context and an item list, removes page views when they are
 * destroyed, and on each change of primary page resets the pager's swipe control and notifies the
 * page listener. It keeps no state across restarts: saveState returns null and restoreState
 * ignores its input. The no-argument constructor leaves items and context null, so getCount needs
 * an adapter built with a list. Subclasses supply instantiateItem and must run inside a
 * GalleryViewPager, because setPrimaryItem casts the container to it.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
	
	protected final Context context;
	/**
	 * Starts at -1 so the first setPrimaryItem call, for position 0 or any other, always counts as
	 * a page change.
	 */
	protected int currentPage;
	protected final List items;
	
	protected OnPageChangeListener pageListener;

	public BasePagerAdapter() {
		this.currentPage = -1;
		this.items = null;
		this.context = null;
	}

	public BasePagerAdapter(Context context, List list) {
		this.currentPage = -1;
		this.items = list;
		this.context = context;
	}

	public final void setPageListener(OnPageChangeListener listener) {

		this.pageListener = listener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object handed back is the view itself, because subclasses return the view from
		// instantiateItem.
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
    public int getCount() {
        return items.size();
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because each page's key object is its own view.
		return view.equals(object);
	}

	@Override
    public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
    public Parcelable saveState() {
        return null;
    }

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls setPrimaryItem repeatedly for the same page, so this guard makes the
		// reset and the callback happen once per actual page change.
		if (this.currentPage != position) {

			GalleryViewPager pager = (GalleryViewPager) container;
			// Resets the outgoing page's control here, before subclasses replace swipeControl with
			// the new page's control after this super call.
			if (pager.swipeControl != null)
				pager.swipeControl.reset();
			this.currentPage = position;
			if(pageListener != null)
				pageListener.onPageSelected(this.currentPage);
		}
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}
}
