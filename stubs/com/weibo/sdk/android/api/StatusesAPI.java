// Stand-in for the Weibo SDK's statuses API: a post with a token is accepted and handed back as the posted status; without a token it fails.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI {
	private final Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		if (file == null || !new File(file).isFile()) {
			listener.onIOException(new FileNotFoundException(String.valueOf(file)));
			return;
		}
		post(content, file, listener);
	}

	private void post(String content, String file, RequestListener listener) {
		String token = accessToken.getToken();
		if (token == null || token.length() == 0 || "-1".equals(token)) {
			listener.onError(new WeiboException("invalid_access_token"));
			return;
		}
		try {
			JSONObject status = new JSONObject();
			status.put("id", System.currentTimeMillis());
			status.put("text", content);
			if (file != null) {
				status.put("pic", new File(file).getName());
			}
			listener.onComplete(status.toString());
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}
}
