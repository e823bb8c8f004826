/*
 * WebViewClient for TiCoolWork whose only added behaviour is to switch network image loading back
 * on when a page finishes, so any network images blocked for the load are fetched then. Every
 * other override just calls the superclass.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WorkWebViewClient extends WebViewClient {
	private final WebView webView;
	WorkWebViewClient(TiCoolWork activity,WebView webView) {
		super();
		this.activity = activity;
		this.webView = webView;
	}
	public final void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// This acts on the WebView given to the constructor, not on the view passed to the
		// callback.
		webView.getSettings().setBlockNetworkImage(false);
	}

	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public final void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host,
			String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	public final void onScaleChanged(WebView view, float oldScale,
			float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
	}

	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	final TiCoolWork activity;	
}
