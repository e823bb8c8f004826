/*
 * Receives the Weibo authorization result. On success it stores the access token and uid on the
 * activity, clears the WebView cookies, then sends message 2 so the handler starts the bind task
 * with those values. Errors and exceptions show their message in a toast, and a cancel does
 * nothing.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvimex.hxticool.tools.IntentHelper;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
	
	WeiboAuthCallback(PersionInfoActivity activity) {
		super();
		this.activity = activity;
		
	}
	final PersionInfoActivity activity;

	@Override
	public final void onComplete(Bundle values) {
		activity.accessToken = values.getString("access_token");
		activity.weiboUid = values.getString("uid");
		// CookieSyncManager.createInstance must come before getInstance, which otherwise throws.
		CookieSyncManager.createInstance(activity.getApplicationContext());  
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
		// Sent last, after the token and uid are set, because the bind task reads them from the
		// activity.
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public final void onError(WeiboDialogError e) {
		IntentHelper.showToast(PersionInfoActivity.instance,
		"Auth error : " + e.getMessage());
	}

	@Override
	public final void onCancel() {
		
	}
	
	@Override
	public final void onWeiboException(WeiboException e) {
		IntentHelper.showToast(PersionInfoActivity.instance,
		"Auth exception : " + e.getMessage());
	}
}
