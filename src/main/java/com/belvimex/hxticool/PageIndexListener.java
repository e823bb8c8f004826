/*
 * Records each selected gallery page in the image dialog's currentIndex, which
 * SaveImageClickListener reads to pick the image to save.
 */
package com.belvimex.hxticool;

import com.belvimex.hxticool.widget.GalleryWidget.OnPageChangeListener;

final class PageIndexListener implements OnPageChangeListener{
	
	final ImageDialog dialog;
	
	PageIndexListener(ImageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onPageSelected(int page) {
		dialog.currentIndex = page;
	}

}
