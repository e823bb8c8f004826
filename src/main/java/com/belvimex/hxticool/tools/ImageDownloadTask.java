/*
 * Worker-thread job that fetches an image URL, decodes it, saves it as JPEG at the target path and
 * posts the bitmap to a handler. If decoding fails or any I/O error occurs, it logs the error and
 * sends nothing, so the callback never fires.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloadTask implements Runnable {

	private final String url, filePath;

	private final Handler handler;

	ImageDownloadTask(String url, String filePath, Handler handler) {
		this.url = url;
		this.filePath = filePath;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			URL imageUrl = new URL(url);
			URLConnection urlConnection = imageUrl.openConnection();
			urlConnection.connect();
			// The 8 KB buffer wraps the connection stream; decodeStream returns null when the data
			// is not a decodable image.
			final Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(urlConnection.getInputStream(),
					8 * 1024));
			if (bitmap == null) {
				Logger.logError(ImageCache.class.getName(), "meiyou");
				return;
			}
			final byte[] data = ImageCache.bitmapToJpegBytes(bitmap);
			// The save runs before the message is sent, so an I/O error while saving drops the
			// result even though decoding succeeded.
			ImageCache.saveFile(filePath, data);
			final Message message = handler.obtainMessage();
			message.obj = bitmap;
			handler.sendMessage(message);
		} catch (IOException e) {
			Logger.logError(ImageCache.class.getName(), "meiyou");
		}
	}

}
