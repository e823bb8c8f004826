// Stand-in for the Weibo SDK's OAuth2 access token holder.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	private String token;

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
