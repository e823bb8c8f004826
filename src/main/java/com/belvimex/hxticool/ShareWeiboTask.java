/*
 * Posts a fixed text with the image at ShareActivity.imageUrl to Weibo. It uses the access token
 * that BindThirdPartTask committed to preferences before sending message 4. A missing token falls
 * back to "-1". Exceptions are only printed, so no toast follows a failure raised inside this
 * method.
 */
package com.belvimex.hxticool;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;

//新浪微博分享远程类
final class ShareWeiboTask implements Runnable {
	
	final PersionInfoActivity activity;
	
	ShareWeiboTask(PersionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			String accessToken = activity.preferences.getString(
		            "xinlang_token_bind", "-1");  
			Oauth2AccessToken mAccessToken = new Oauth2AccessToken();
		    mAccessToken.setToken(accessToken);
			StatusesAPI statusesAPI = new StatusesAPI(
					mAccessToken);
			String s = "我在题酷高考必备遇到难题了，小伙伴们快来加入题酷amilyfamily一起战斗吧！！！ ";
            // No location is sent; the result arrives on ShareRequestListener.
            statusesAPI.upload(s, ShareActivity.imageUrl,
            		null, null, new ShareRequestListener(this));		
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
	}

}
