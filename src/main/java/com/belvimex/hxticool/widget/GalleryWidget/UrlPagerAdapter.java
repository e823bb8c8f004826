/*
 * Pager adapter that creates a full-size AsyncImageView for each item path and adds it at index 0
 * of the container. After each primary page update it gives the GalleryViewPager that view's swipe
 * control, so paging limits follow the visible page.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

	public UrlPagerAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {

		AsyncImageView imageView = new AsyncImageView(context);
		imageView.setPath((String) items.get(position));
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The super call resets the outgoing control before the new page's control is assigned.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).swipeControl = ((AsyncImageView) object).getSwipeControl();
	}
}
