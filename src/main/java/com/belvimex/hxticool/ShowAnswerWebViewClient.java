/*
 * Web client for the answer page's WebView. Every override except onPageFinished just defers to
 * the default WebViewClient behaviour.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShowAnswerWebViewClient extends WebViewClient{
	final ShowAnswerActivity activity;
	
	 ShowAnswerWebViewClient(ShowAnswerActivity activity){
	this.activity = activity;
	}
	
	 public final void onLoadResource(WebView webView, String url){
		super.onLoadResource(webView, url);		
	}

	public final void onPageFinished(WebView webView, String url){
		super.onPageFinished(webView, url);
		// When a page finishes, network image loading is switched back on for the activity's
		// WebView. If blocking was turned on before the load, remote pictures such as the note
		// images are fetched only after the page text is in place.
		activity.webView.getSettings().setBlockNetworkImage(false);
	}

	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl){
		super.onReceivedError(webView, errorCode, description, failingUrl);		
	}

	public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm){
		super.onReceivedHttpAuthRequest(webView, handler, host, realm);		
	}

	public final void onScaleChanged(WebView webView, float oldScale, float newScale){
		super.onScaleChanged(webView, oldScale, newScale);		
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url){
		return super.shouldOverrideUrlLoading(webView, url);		
	}

}
