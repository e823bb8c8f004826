/*
 * Pager adapter that builds a full-size FileImageView for each item path and inserts it at index 0
 * of the container. After each primary page update it hands that view's swipe control to the
 * GalleryViewPager.
 */
package com.belvimex.hxticool.widget.GalleryWidget;

import android.view.ViewGroup;

public class FilePagerAdapter extends BasePagerAdapter {

	@Override
    public Object instantiateItem(ViewGroup container, int position) {

		FileImageView imageView = new FileImageView(context);
		imageView.setPath((String) items.get(position));
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The super call resets the previous page's control first; only then is the new page's
		// control installed.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).swipeControl = ((FileImageView) object).getSwipeControl();
	}
}
