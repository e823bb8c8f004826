/*
 * Web client attached to each answer page's WebView. Every callback defers to the default
 * WebViewClient behaviour except onPageFinished, which also clears the network-image block on the
 * WebView this client was built with.
 */
package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CheckAnswerWebViewClient extends WebViewClient {
    final AnswerPagerAdapter adapter;
    private final WebView webView;

    CheckAnswerWebViewClient(AnswerPagerAdapter adapter, WebView webView) {
        super();
        this.adapter = adapter;
        this.webView = webView;
    }

    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This acts on the WebView passed to the constructor, not on the view argument;
        // AnswerPagerAdapter sets this client on that same WebView, so both are the same page.
        webView.getSettings().setBlockNetworkImage(false);
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
