/*
 * Offers four share targets in a grid: Weibo, a WeChat friend, the WeChat timeline and other apps.
 * initData reads the text and two image URLs from the intent, along with the app's version name.
 * initListeners shows the text as the title and wires up the grid and the close view. imageUrl is
 * static, so PersionInfoActivity can set it for a share that resumes after a Weibo binding.
 */
package com.belvimex.hxticool;

import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.TextView;

import com.belvimex.hxticool.tools.IntentHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * 分享: the question's pictures go to Weibo, a WeChat friend, the WeChat timeline or another app.
 */
public class ShareActivity extends BaseActivity {
	static String imageUrl;
	/**
	 * shareNames and shareIcons are parallel arrays: entry i of one matches entry i of the other,
	 * so both must keep the same order and length.
	 */
	static String[] shareNames = { "新浪微博", "微信好友", "微信朋友圈", "更多" };
	static int[] shareIcons = { R.drawable.weibologo, R.drawable.share_weixin,
			R.drawable.share_timeline, R.drawable.share_more };
	Handler handler = new ShareHandler(this);
	String versionName, thumbUrlFallback, image2Url, apkUrl;
	private String content;
	private TextView titleText;
	private GridView gridView;
	private TextView closeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		titleText = (TextView) findViewById(R.id.share_title);
		gridView = (GridView) findViewById(R.id.share_grid);
		closeView = (TextView) findViewById(R.id.share_close);
	}

	@Override
	protected final void initData() {
		content = getIntent().getStringExtra("con");
		imageUrl = getIntent().getStringExtra("image");
		image2Url = getIntent().getStringExtra("image2");
		apkUrl = "http://www.appsite.example/ticool_gk.apk";
		try {
			// If NameNotFoundException is thrown, versionName stays null.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void initListeners() {
		titleText.setText(content);
		gridView.setAdapter(new ShareSubjectAdapter(this));
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		closeView.setOnClickListener(new ShareCloseListener(this));
	}

	/**
	 * The text comes from the activity passed in, not from this instance.
	 */
	final void shareToWeibo(ShareActivity activity) {
		IntentHelper.shareText(activity, activity.content);
	}

	final void shareToWeixin(ShareActivity activity, String text, Bitmap bitmap) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = new WXImageObject(bitmap);
		message.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds makes the transaction tag unique, so WeChat's reply can
		// be matched to this request.
		req.transaction = "text" + System.currentTimeMillis();
		req.message = message;
		// WXSceneSession sends to a chat with one friend, not to the timeline.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
