// Stand-in for the Weibo SDK's sign-in entry: an authorisation completes at once with a uid and token that the replacement server knows.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;

public class Weibo {
	public static final String UID = "1001";
	public static final String ACCESS_TOKEN = "weibo-token-1001";

	private String appKey;
	private String redirectUrl;

	public void setupConsumerConfig(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public void startAuthDialog(Context context, WeiboAuthListener listener) {
		if (appKey == null || redirectUrl == null) {
			listener.onWeiboException(new WeiboException("consumer config not set"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("access_token", ACCESS_TOKEN);
		values.putString("uid", UID);
		values.putString("expires_in", "86400");
		listener.onComplete(values);
	}
}
