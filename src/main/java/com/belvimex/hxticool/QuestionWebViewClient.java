/*
 * Handles loading callbacks for a question page's WebView. Only the finished-page callback adds
 * behaviour: it re-enables network image loading on the WebView captured at construction. Every
 * other override passes straight through to the base WebViewClient.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class QuestionWebViewClient extends WebViewClient {
	private final WebView webView;
	final QuestionPagerAdapter adapter;

	QuestionWebViewClient(QuestionPagerAdapter adapter, WebView webView) {
		this.adapter = adapter;
		this.webView = webView;
	}

	@Override
	public void onLoadResource(WebView view, String url) {

		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Uses the captured WebView rather than the callback's view argument; the adapter supplies
		// the same WebView for both.
		webView.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)

	{
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host,
			String realm) {
		super.onReceivedHttpAuthRequest(webView, handler, host, realm);
	}

	@Override
	public void onScaleChanged(WebView webView, float oldScale, float newScale)

	{
		super.onScaleChanged(webView, oldScale, newScale);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return super.shouldOverrideUrlLoading(view, url);
	}
}
