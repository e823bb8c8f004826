package com.belvimex.hxticool.widget.GalleryWidget;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Loads one bitmap off the UI thread and shows it in its AsyncImageView.
 */
public abstract class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
	protected final AsyncImageView imageView;

	public BitmapLoadTask(AsyncImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Called on a background thread, so it must not touch views.
	 */
	protected abstract Bitmap loadBitmap(String... params);

	@Override
	protected final Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		// Runs on the UI thread. A null result clears the shown image.
		imageView.setImageBitmap(bitmap);
	}
}
