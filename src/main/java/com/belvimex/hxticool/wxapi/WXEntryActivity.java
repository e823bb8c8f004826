/*
 * Callback screen for the WeChat SDK: it shows the wxsharecallback layout with a back button and a
 * title. It passes its launching intent to the SDK together with a ShareResultHandler, which
 * writes the outcome into titleText and appVersion.
 */
package com.belvimex.hxticool.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvimex.hxticool.BaseActivity;
import com.belvimex.hxticool.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity
{
	// 自定义组件
	ImageButton backButton;
	TextView titleText;
	private  IWXAPI api;
	private ShareResultHandler handler;
	public String appVersion;

	@Override
	protected final void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected final void initWxApi() {
		handler = new ShareResultHandler(this);
		api = WXAPIFactory.createWXAPI(this,
				"YOUR_WX_APP_ID", true);
		// The handler writes to titleText, so initViews must have run before this call delivers a
		// result.
		api.handleIntent(getIntent(), handler);

	}

	@Override
	protected final void onViewClick(View target) {
		switch (target.getId()) {
		case R.id.wx_back:
			finish();
			break;
		}
	}

	@Override
	protected final void initViews() {
			// 自定义组件
		backButton = (ImageButton) findViewById(R.id.wx_back);
		titleText = (TextView) findViewById(R.id.text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.wxsharecallback);
		setOptionEnabled(false);
		super.onCreate(savedInstanceState);
	}

}
