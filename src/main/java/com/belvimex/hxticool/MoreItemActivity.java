/*
 * Shows a single page in a WebView, chosen from the launching intent: a notification URL, or one
 * of three bundled HTML pages picked by an item id.
 */
package com.belvimex.hxticool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MoreItemActivity extends BaseActivity {

	private int itemId;
	
	private WebView webView;
	private String notificationUrl;

	@Override
	protected final void initViews() {
		webView = (WebView) findViewById(R.id.moreitemwebview);
	}

	@Override
	protected final void handleClick(final View view) {
		
	}

	@Override
	protected final void initData() {
		// itemid defaults to 1, which matches no page and lands in the empty-URL branch.
		itemId = getIntent().getIntExtra("itemid", 1);
		notificationUrl=getIntent().getStringExtra("notification");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected final void initListener() {
		// JavaScript is enabled, text without a declared charset is read as UTF-8, and
		// single-column layout fits content to the screen width.
		this.webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// 单列布局显示
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The isnotification flag outranks itemid. With the flag, notificationUrl is loaded if it
		// is non-empty. Without it, ids 2, 3 and 4 map to the help, contact and opinion assets,
		// and any other id loads an empty URL.
		if (getIntent().getBooleanExtra("isnotification", false)) {
			if (TextUtils.isEmpty(this.notificationUrl)) {
				this.webView.loadUrl("");
			} else {
				this.webView.loadUrl(this.notificationUrl);
			}
		} else {
			if (itemId == 2) {
				this.webView.loadUrl(helpUrl);
			} else if (itemId == 3) {
				this.webView.loadUrl(contactUrl);
			} else if (itemId == 4) {
				this.webView.loadUrl(opinionUrl);
			} else {
				this.webView.loadUrl("");
			}
		}
		
	}

	private final String helpUrl = "file:///android_asset/more/html/help.html";
	private final String contactUrl = "file:///android_asset/more/html/contact.html";
	private final String opinionUrl = "file:///android_asset/more/html/opinion.html";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.moreitemactivity);
		super.onCreate(savedInstanceState);
	}

}
