/*
 * WebViewClient for CheckItemActivity's question page. Every callback passes straight to the
 * default WebViewClient behaviour, except page-finish, which also lets network images load once
 * the page has finished.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web页面监听器
 *
 */
final class PageWebClient extends WebViewClient {
    final CheckItemActivity activity;
    private final WebView webView;

    PageWebClient(CheckItemActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This acts on the WebView given at construction, not on the view argument, so any image
        // block set earlier lasts only until the page finishes.
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }
}
