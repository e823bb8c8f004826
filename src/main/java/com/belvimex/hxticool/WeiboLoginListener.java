/*
 * Receives the result of the Weibo authorization dialog. On success it stores the uid on the
 * activity and the access token on the model, clears the WebView cookies, and posts message 7,
 * which makes LoginHandler start the profile fetch. Errors show a toast, and a cancel does
 * nothing.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import com.belvimex.hxticool.tools.IntentHelper;

final class WeiboLoginListener implements WeiboAuthListener {

	WeiboLoginListener(LoginSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel() {

	}

	@Override
	public final void onComplete(Bundle values) {
		String token = values.getString("access_token");
		activity.weiboUid = values.getString("uid");
		activity.model.setAccessToken(token);
		// createInstance must run before getInstance, which otherwise throws; removeAllCookie then
		// drops every cookie held by the WebView cookie store.
		CookieSyncManager.createInstance(activity.getApplicationContext()); 
    	CookieSyncManager.getInstance().startSync(); 
    	CookieManager.getInstance().removeAllCookie();
		activity.loginHandler.sendEmptyMessage(7);
	}

	@Override
	public final void onError(WeiboDialogError e) {
		IntentHelper.showToast(LoginSelectActivity.appContext, "Auth error : " + e.getMessage());

	}

	@Override
	public final void onWeiboException(WeiboException e) {
		IntentHelper.showToast(LoginSelectActivity.appContext, "Auth exception : "
				+ e.getMessage());
	}

	final LoginSelectActivity activity;
}
