package com.belvimex.hxticool.tools;

import java.util.Map;

/**
 * Requests for the login screens: the same call as HttpClient, declaring the failures
 * (a connect timeout comes out as SocketTimeoutException).
 */
public final class HttpHelper {

	@SuppressWarnings("rawtypes")
	public static String request(String url, Map params, Map auth, String method,
			String encoding) throws Exception {
		// Exceptions from HttpClient pass through unchanged, so callers can catch
		// SocketTimeoutException on its own.
		return HttpClient.sendRequest(url, params, auth, method, encoding);
	}

	/**
	 * Posts the fields as a form.
	 */
	@SuppressWarnings("rawtypes")
	public static String sendData(String url, Map params) throws Exception {
		// Values go out as given. Encode them with StringEncoder first where needed.
		return HttpClient.postForm(url, params);
	}
}
