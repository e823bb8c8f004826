package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShowAnswerWebViewClient extends WebViewClient{
	final ShowAnswerActivity activity;
	
	 ShowAnswerWebViewClient(ShowAnswerActivity activity){
	this.activity = activity;
	}
	
	 public final void onLoadResource(WebView webView, String s){
		super.onLoadResource(webView, s);		
	}

	public final void onPageFinished(WebView webView, String s){
		super.onPageFinished(webView, s);
		activity.webView.getSettings().setBlockNetworkImage(false);
	}

	public final void onReceivedError(WebView webView, int i, String s, String s1){
		super.onReceivedError(webView, i, s, s1);		
	}

	public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpauthhandler, String s, String s1){
		super.onReceivedHttpAuthRequest(webView, httpauthhandler, s, s1);		
	}

	public final void onScaleChanged(WebView webView, float f, float f1){
		super.onScaleChanged(webView, f, f1);		
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String s){
		return super.shouldOverrideUrlLoading(webView, s);		
	}

}
