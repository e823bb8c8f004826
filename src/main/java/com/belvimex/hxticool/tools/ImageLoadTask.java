/*
 * Worker-pool job that downloads one sampled bitmap through AsyncImageLoader.loadBitmap and posts
 * it to the handler as the message object. On failure it sends an empty message 100, then still
 * posts the original message with a null object.
 */
package com.belvimex.hxticool.tools;

import android.os.Handler;
import android.os.Message;

final class ImageLoadTask implements Runnable {

	ImageLoadTask(AsyncImageLoader owner, String url,
			String key, Handler handler) {
		super();
		this.owner = owner;
		this.url = url;
		this.key = key;
		this.handler = handler;
	}

	public final void run() {
		Message message = Message.obtain();
		try {
			message.obj = AsyncImageLoader.loadBitmap(this.url, this.key);
		} catch (AppException e) {
			handler.sendEmptyMessage(100);
		}
		this.handler.sendMessage(message);
	}

	final AsyncImageLoader owner;
	private final String url;
	private final String key;
	private final Handler handler;
}
