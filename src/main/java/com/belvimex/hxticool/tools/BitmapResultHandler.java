/*
 * Receives a downloaded bitmap posted from a worker thread and passes it, with the cache path
 * fixed at construction, to the callback on this handler's thread.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapResultHandler extends Handler {

	private final ImageLoadCallback callback;

	private final String path;

	BitmapResultHandler(ImageLoadCallback callback, String path) {
		super();
		this.callback = callback;
		this.path = path;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages without a bitmap are ignored, so the callback runs only when a download
		// succeeded.
		if (msg.obj != null) {
			final Bitmap bitmap = (Bitmap) msg.obj;
			callback.onImageLoaded(bitmap, path);
		}
	}

}
