/*
 * Dialog that shows URL e in a WebView with JavaScript, DOM storage and a "sdk_js_if" bridge, with
 * a progress frame layered over it. The static weak reference c must hold a live Context before
 * construction, because the constructor and onCreate both read it. The method c() is the
 * alternative path: it registers a b callback in the a registry, then opens e in an external
 * browser with the serial and a random token appended. Stopping the dialog calls f.a() unless l is
 * set.
 */
package com.tencent.auth;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class i extends Dialog {

    static WeakReference c;
    static WeakReference d;
    static final FrameLayout.LayoutParams a_3 = new FrameLayout.LayoutParams(
            -1, -1);
    static Toast b = null;
    String e;
    private ProgressBar k;
    WebView i;
    private FrameLayout h;
    private FrameLayout j;
    l f;
    boolean l;
    private com.tencent.tauth.b g;

    /**
     * Launches an explicit VIEW intent. If c is empty, nothing starts and nothing is thrown; a
     * missing activity throws, which moves the method c() on to its next browser.
     */
    private static void a(String packageName, String className, String uri) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.setAction("android.intent.action.VIEW");
        intent.addFlags(0x40000000);
        intent.addFlags(0x10000000);
        intent.setData(Uri.parse(uri));
        if (c != null && c.get() != null)
            ((Context) c.get()).startActivity(intent);
    }

    // Opens the URL in an external browser; returns false if no known browser could be started.
    final boolean c() {
        a registry = a
                .a();
        String tokenKey = a.b();
        b callback = new b();
        callback.a = g;
        callback.b = this;
        callback.c = tokenKey;
        String serial = registry.a(callback);
        // Adds "?" when e has no query yet, and "&" otherwise: "x" becomes
        // "x?serial=1&token_key=abc&browser=1", while "x?y=1" gets "&serial=..." instead. e is
        // rewritten on every call, so a second call appends again.
        e = (new StringBuilder()).append(e).append(
                e.indexOf("?") < 0 ? "?" : "&").toString();
        e = (new StringBuilder()).append(e).append("serial=")
                .append(serial).append("&token_key=").append(tokenKey).append(
                        "&browser=1").toString();
        try {
            // Each fallback is tried only if the previous start threw; true is returned unless all
            // three throw.
            a("com.android.browser",
                    "com.android.browser.BrowserActivity", e);
        } catch (final Exception ex) {
            try {
                a("com.google.android.browser",
                        "com.android.browser.BrowserActivity", e);
            } catch (final Exception ex2) {
                try {
                    a("com.android.chrome",
                            "com.google.android.apps.chrome.Main", e);
                    return true;
                } catch (final Exception ex3) {
                    return false;
                }
            }
        }
        return true;
    }

    public final void a(String func, String param) {
        // param is inserted as is, so a("cb", "'ok'") runs cb('ok'), and string arguments must
        // arrive quoted.
        i.loadUrl("javascript:" + func + "(" + param + ")");
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(1);
        k = new ProgressBar((Context) c.get());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                -2, -2);
        layoutParams.gravity = 17;
        k.setLayoutParams(layoutParams);
        TextView textView = new TextView((Context) c.get());
        textView.setText("test");
        j = new FrameLayout((Context) c.get());
        layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = 40;
        layoutParams.leftMargin = 80;
        layoutParams.rightMargin = 80;
        layoutParams.topMargin = 40;
        layoutParams.gravity = 17;
        j.setLayoutParams(layoutParams);
        j.setBackgroundResource(android.R.drawable.alert_dark_frame);
        j.addView(k);
        // webView
        layoutParams = new FrameLayout.LayoutParams(-1, -1);
        i = new WebView((Context) c.get());
        i.setLayoutParams(layoutParams);
        // rootLayout
        h = new FrameLayout((Context) c.get());
        // This params object is also the WebView's, so the gravity applies to the WebView too
        // until a_3 replaces it below.
        layoutParams.gravity = 17;
        h.setLayoutParams(layoutParams);
        // add to root layout
        h.addView(i);
        h.addView(j);
        // d keeps the progress frame reachable outside this method without holding it strongly.
        d = new WeakReference(j);

        setContentView(h);
        i.setVerticalScrollBarEnabled(false);
        i.setHorizontalScrollBarEnabled(false);
        i.setWebViewClient(new j(this, (byte) 0));
        i.setWebChromeClient(new WebChromeClient());
        i.clearFormData();
        i.clearCache(true);
        WebSettings settings = i.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setCacheMode(2);
        settings.setNeedInitialFocus(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);

        // The database path is set only while c still holds a Context; DOM storage is enabled
        // either way.
        if (c != null && c.get() != null) {
            settings.setDatabaseEnabled(true);
            String dir = ((Context) c.get()).getApplicationContext().getDir(
                    "databases", 0).getPath();
            settings.setDatabasePath(dir);
        }
        settings.setDomStorageEnabled(true);
        i.addJavascriptInterface(new k(this, (byte) 0), "sdk_js_if");
        // e must be set before onCreate runs; the WebView starts loading it before taking a_3 and
        // its visibility change.
        i.loadUrl(e);
        i.setLayoutParams(a_3);
        i.setVisibility(4);
        i.getSettings().setSavePassword(false);
    }

    protected final void onStop() {
        // f must be non-null whenever l is false.
        if (!l)
            f.a();
        super.onStop();
    }

    protected i() {
        super((Context) c.get());
    }

}
