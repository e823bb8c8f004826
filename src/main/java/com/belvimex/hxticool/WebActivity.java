/*
 * Shows a web page in a WebView. onCreate loads the intent's "path" extra as a URL only when it is
 * neither null nor empty. JavaScript, built-in zoom controls and network images are on, and UTF-8
 * is the default text encoding. The other base-class hooks are empty.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class WebActivity extends BaseActivity {

	WebView webView;

	@Override
	protected final void findViews() {

	}

	@Override
	protected final void onViewClick(View v) {

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListeners() {

	}

	@Override
	protected void onCreate(Bundle b) {
		setContentView(R.layout.webactivitylayout);

		String path = getIntent().getStringExtra("path");
		webView = (WebView) findViewById(R.id.webactivity_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setBuiltInZoomControls(true);
		if (path != null && !path.equals("")) {
			webView.loadUrl(path);
		}
		setAnimationEnabled(false);
		super.onCreate(b);

	}

}
