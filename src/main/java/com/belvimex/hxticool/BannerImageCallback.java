/*
 * Places a bitmap loaded in the background into the gallery view whose tag equals the given path.
 * If no view carries that tag any more, the bitmap is dropped.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BannerImageCallback implements com.belvimex.hxticool.tools.ImageLoadCallback {

	BannerImageCallback(BannerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		ImageView v = (ImageView)adapter.activity.indexGallery.findViewWithTag(url);
		if (v != null) {
			v.setImageBitmap(bitmap);
		}
	}
	
	final BannerAdapter adapter;

}
