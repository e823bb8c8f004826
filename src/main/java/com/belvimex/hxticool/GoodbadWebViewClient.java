/*
 * WebView callbacks for GoodbadActivity. Every override except onPageFinished only calls the
 * WebViewClient default, and onPageFinished also turns network image loading back on.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GoodbadWebViewClient extends WebViewClient {
	final GoodbadActivity activity;

	GoodbadWebViewClient(GoodbadActivity goodbadactivity) {
		super();
		activity = goodbadactivity;
	}

	@Override
	public final void onLoadResource(WebView view, String url) {
	
		super.onLoadResource(view, url);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
	
		// If network images were blocked before loading, they stay hidden until this point, which
		// lets the page text appear first.
		super.onPageFinished(view, url);
		// 当缓冲完成的时候 显示图片
		activity.webView.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
	
		super
				.onReceivedHttpAuthRequest(view, handler, host,
						realm);
	}

	@Override
	public final void onScaleChanged(WebView view, float oldScale, float newScale) {
	
		super.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// Returning the default lets the WebView load each link itself rather than handing it to
		// another app.
		return super.shouldOverrideUrlLoading(view,
				url);
	}
}
