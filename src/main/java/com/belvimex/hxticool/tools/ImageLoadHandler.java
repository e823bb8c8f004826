/*
 * Receives the outcome of an ImageLoadTask on the thread that built it and applies it to one
 * ImageView, but only while viewTags still maps that view to this handler's key. A loaded bitmap
 * is shown and also written as a quality-100 JPEG into the app's private files under the key's
 * file name. That file is where the display methods of AsyncImageLoader look before downloading
 * again.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class ImageLoadHandler extends Handler {

	ImageLoadHandler(AsyncImageLoader owner,
			ImageView imageView, String key, Bitmap bitmap) {
		// The no-argument Handler binds to the current thread's Looper, so this must be
		// constructed on a Looper thread.
		super();
		this.owner = owner;
		this.imageView = imageView;
		this.key = key;
		this.bitmap = bitmap;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 100 is the failure code sent by ImageLoadTask; the fallback bitmap is set only when the
		// message carries an object.
		if (msg.what == 100) {
			String urlStr = (String) AsyncImageLoader.viewTags.get(this.imageView);
			// A mismatch means the view was re-tagged for another image after this load started,
			// so the result is dropped.
			if (urlStr != null && urlStr.equals(this.key)) {
				if (msg.obj != null)
					this.imageView.setImageBitmap(this.bitmap);
			}
		} else {
			String urlStr = (String) AsyncImageLoader.viewTags.get(this.imageView);
			if (urlStr != null && urlStr.equals(this.key)) {
				if (msg.obj != null) {
					this.imageView.setImageBitmap((Bitmap) msg.obj);
					try {
						
						Context context = imageView.getContext();
						String name = FileUtils.getFileName(this.key);
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null && name != null && context != null) {
							// Overwrites any earlier file of the same name; MODE_PRIVATE keeps it
							// in the app's own files directory.
							FileOutputStream fos = context.openFileOutput(name,
								Context.MODE_PRIVATE);
					    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
					    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					    byte[] byteArray = baos.toByteArray();  
						fos.write(byteArray);
						fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	final AsyncImageLoader owner;
	private final ImageView imageView;
	private final String key;
	private final Bitmap bitmap;
}
