/*
 * Turns the Weibo upload outcome into messages for PersionInfoHandler: 10 on success, which toasts
 * a success, and 9 on an API error, which toasts a failure. Sending through the handler puts the
 * toast on the handler's thread, whatever thread makes the callback.
 */
package com.belvimex.hxticool;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

final class ShareRequestListener implements RequestListener {

	ShareRequestListener(ShareWeiboTask task) {
		this.task = task;
	}
	
	final ShareWeiboTask task;
	
	@Override
	public final void onComplete(String response) {
		task.activity.handler.sendEmptyMessage(10);
	}

	@Override
	public final void onError(final WeiboException e) {
		System.out.println("--onError------failure" + e);
		task.activity.handler.sendEmptyMessage(9);
	}

	/**
	 * An IO failure is a failed share too.
	 */
	@Override
	public final void onIOException(IOException e) {
		task.activity.handler.sendEmptyMessage(9);
	}
}
