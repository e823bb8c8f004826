/*
 * Supplies one full-size ImageView for each entry in the launcher activity's banners list to the
 * index gallery. Each view is tagged with the cache path derived from its banner URL. A cached
 * bitmap is shown at once. Otherwise a bundled placeholder is shown, and the shared
 * BannerImageCallback can later swap in the loaded image for the view that still carries that tag.
 */
package com.belvimex.hxticool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.belvimex.hxticool.model.Option;

final class BannerAdapter extends BaseAdapter {
	/**
	 * One callback instance serves every view, because it finds its target by tag rather than by
	 * holding a view reference.
	 */
	private com.belvimex.hxticool.tools.ImageLoadCallback imageCallback = new BannerImageCallback(this);
	
	BannerAdapter(LaucherActivity activity) {
		this.activity = activity;
	}
	
	public final int getCount() {
		return activity.banners.size();
	}
	
	public final Object getItem(int position) {
		return activity.banners.get(position);
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		// Reuses the recycled view when the gallery offers one; both branches below overwrite its
		// tag and bitmap, so the new position gets its own image.
		if (convertView == null) {
			img = new ImageView(activity.getApplicationContext());
		} else {
			img = (ImageView) convertView;
		}
		String url = ((Option) activity.banners.get(position)).getValue();
		// An empty or null value falls back to a fixed default banner URL, so the cache path and
		// the load below always receive a non-null URL.
		if ("".equals(url) || url == null) {
			url = "http://cdn.example/an/pic/banner2.png";
		}
		// The tag is the cached file path, used by the callback to find this view again
		String imageUrl = com.belvimex.hxticool.tools.ImageCache.getImageDir().concat(com.belvimex.hxticool.tools.ImageCache.md5(url));
		img.setTag(imageUrl);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		Bitmap bitmap = com.belvimex.hxticool.tools.ImageCache.loadBitmap(imageUrl, url, imageCallback);
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		} else {
			img.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.atlastest));
		}
		return img;
	}
	
	final LaucherActivity activity;
}
