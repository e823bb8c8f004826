package com.belvimex.hxticool;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Holds the web view it was created for. Most callbacks only defer to the default behaviour.
 */
final class CheckAnswerWebViewClient extends WebViewClient {
    final AnswerPagerAdapter adapter;
    private final WebView webView;

    CheckAnswerWebViewClient(AnswerPagerAdapter adapter, WebView webView) {
        super();
        this.adapter = adapter;
        this.webView = webView;
    }

    public final void onLoadResource(WebView webview, String s) {
        super.onLoadResource(webview, s);
    }

    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        // Network images are unblocked once the page finishes. This acts on the stored view, not
        // the callback argument.
        webView.getSettings().setBlockNetworkImage(false);
    }

    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
    }

    public final void onReceivedHttpAuthRequest(WebView webview, HttpAuthHandler httpauthhandler, String s, String s1) {
        super.onReceivedHttpAuthRequest(webview, httpauthhandler, s, s1);
    }

    public final void onScaleChanged(WebView webview, float f, float f1) {
        super.onScaleChanged(webview, f, f1);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        // Returns the default result, leaving navigation to the web view.
        return super.shouldOverrideUrlLoading(webview, s);
    }
}
