/*
 * Sends HTTP and HTTPS requests through HttpURLConnection and returns the response body as a
 * String. postForm, sendRequest and sendRequestFixedTimeout each build a key=value&... body from a
 * raw Map, open a connection and, for HTTPS, install a TLS socket factory built from the static
 * trustManagers array. The two send methods can also turn an auth map into a Base64 JSON
 * Authorization header, and they throw the status code as an exception when it is not a success.
 * request, requestText and requestChecked only delegate to them.
 */
package com.belvimex.hxticool.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public final class HttpClient {

	/**
	 * Milliseconds, so 30000 is 30 s; postForm and sendRequest read both values, while
	 * sendRequestFixedTimeout uses 8000 instead.
	 */
	private static int connectTimeout = 30000;

	private static int readTimeout = 30000;

	private static HttpURLConnection connection = null;

	/**
	 * Platform default X509 trust manager, resolved once at class load; it is null if none is
	 * found, and it is package-visible so TrustAllCertsManager can delegate to it.
	 */
	static X509TrustManager trustManager = defaultTrustManager();
	
	/**
	 * Static initializers run in textual order, so trustManager must stay declared above this line
	 * or the array would capture null; every SSLContext.init in this class receives this array.
	 */
	private static X509TrustManager[] trustManagers = new X509TrustManager[] { trustManager };

	/**
	 * Returns the first X509TrustManager offered by a TrustManagerFactory of the default
	 * algorithm, or null.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// With a null KeyStore, JSSE falls back to the JVM's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
		}
		// Reached when no X509 manager is offered or a GeneralSecurityException was swallowed
		// above.
		return null;
	}

	/**
	 * POSTs params as a form body and returns the body only for status 200; other statuses return
	 * null, and checked exceptions propagate to the caller.
	 */
	@SuppressWarnings("rawtypes")
	public static String postForm(String url, Map params)
			throws IOException, KeyManagementException,
			NoSuchAlgorithmException {

		String result = null;

		StringBuilder sb = new StringBuilder("");
		if (params != null && !params.isEmpty()) {
			Set set = params.entrySet();
			Iterator i = set.iterator();
			while (i.hasNext()) {
				@SuppressWarnings("unchecked")
				Entry<String, String> entry = (Entry<String, String>) i.next();
				// Keys and values are appended as given, without URL encoding.
				sb.append(entry.getKey()).append('=');
				sb.append(entry.getValue());
				sb.append('&');
			}
			// Drops the trailing '&': {a=1, b=2} builds "a=1&b=2&" and then "a=1&b=2", in map
			// iteration order.
			sb.deleteCharAt(sb.length() - 1);
		}
		// Encoded with the platform default charset; Content-Length below counts these bytes.
		byte[] postData = sb.toString().getBytes();
		URL httpUrl = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
		if ((connection instanceof HttpsURLConnection)) {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// An empty KeyManager array means no client certificate is offered.
			sslContext.init(new KeyManager[0], trustManagers,
					new SecureRandom());
			SSLSocketFactory factory = sslContext.getSocketFactory();
			((HttpsURLConnection) connection).setSSLSocketFactory(factory);
			((HttpsURLConnection) connection).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		}
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		connection.setRequestProperty("Content-Length",
				String.valueOf(postData.length));
		// The headers and method must be set before connect, and connect must come before the body
		// is written.
		connection.connect();
		OutputStream outStream = connection.getOutputStream();
		outStream.write(postData);
		outStream.flush();
		outStream.close();
		// For status 400 and above, getInputStream throws IOException, so the null return further
		// down is reached only for other non-200 codes, such as 204.
		InputStream inStream = connection.getInputStream();
		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			result = "";
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = inStream.read(buffer)) != -1) {
				// Accumulates chunks of up to 1024 bytes, decoding each chunk with the platform
				// charset.
				result += new String(buffer, 0, len);
			}
			inStream.close();
			connection.disconnect();
			return result;
		}
		connection.disconnect();
		return result;
	}

	/**
	 * Sends the http request
	 * 
	 * @param url
	 *            the target url
	 * @param params
	 *            the request parameters
	 * @param auth
	 *            the values sent as the Authorization digest
	 * @param method
	 *            the request method
	 * @param encoding
	 *            the request encoding
	 * @return the http result
	 */
	/**
	 * Same as sendRequest: status 200-300 gives the body, any other status is thrown as an
	 * Exception whose message is the status.
	 */
	@SuppressWarnings("rawtypes")
	public static String request(String url, Map params, Map auth,
			String method, String encoding) {
		return sendRequest(url, params, auth, method, encoding);
	}

	/**
	 * Same as request.
	 */
	@SuppressWarnings("rawtypes")
	public static String requestText(String url, Map params, Map auth,
			String method, String encoding) {
		return sendRequest(url, params, auth, method, encoding);
	}

	/**
	 * Like request, but any status other than 200 or 201 (a 202 too) is thrown as an AppException
	 * whose message is the status.
	 */
	@SuppressWarnings("rawtypes")
	public static String requestChecked(String url, Map params, Map auth,
			String method, String encoding) throws AppException {
		try {
			// A failure message such as "404" or a timeout text becomes the AppException message.
			return sendRequestFixedTimeout(url, params, auth, method, encoding);
		} catch (Exception e) {
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * The auth map is sent as a header and the body only for POST, PUT and DELETE. Connect
	 * failures are mapped to pseudo-status codes and thrown like HTTP errors.
	 */
	@SuppressWarnings("rawtypes")
	public static String sendRequest(String url, Map params, Map auth,
			String method, String encoding) {

		String result = null;

		try {
			StringBuilder sb = new StringBuilder("");
			if (params != null && !params.isEmpty()) {
				Set set = params.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					sb.append(entry.getKey()).append('=');
					sb.append(entry.getValue());
					sb.append('&');
				}
				sb.deleteCharAt(sb.length() - 1);
			}
			// Built for every method, but written only in the POST, PUT and DELETE branches.
			byte[] postData = sb.toString().getBytes();
			if (params != null && method.equals("GET") && !params.isEmpty()) {
				StringBuilder sb2 = new StringBuilder(url);
				sb2.append('?');
				Set set = params.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					sb2.append(entry.getKey()).append('=');
					sb2.append(URLEncoder.encode(entry.getValue(), encoding));
					sb2.append('&');
				}
				sb2.deleteCharAt(sb2.length() - 1);
				url = sb2.toString();
			}
			URL httpUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();

			if ((connection instanceof HttpsURLConnection)) {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(new KeyManager[0], trustManagers,
						new SecureRandom());
				SSLSocketFactory sslSocketFactory = sslContext
						.getSocketFactory();
				((HttpsURLConnection) connection)
						.setSSLSocketFactory(sslSocketFactory);
				((HttpsURLConnection) connection)
						.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}
			JSONObject jsonObject = new JSONObject();
			// Only "logintype" is parsed to an int, so {logintype="2", user="x"} yields
			// {"logintype":2,"user":"x"}. A non-numeric logintype throws NumberFormatException,
			// which the outer catch rethrows.
			if (auth != null && !auth.isEmpty()) {
				Set set = auth.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					if (entry.getKey().equals("logintype")) {
						jsonObject.put(entry.getKey(),
								Integer.parseInt(entry.getValue()));
					} else {
						jsonObject.put(entry.getKey(), entry.getValue());

					}
				}

				// The header value is "Digest " followed by the JSON text encoded with
				// Base64Codec.
				connection.addRequestProperty("Authorization", "Digest "
						+ Base64Codec.encode(jsonObject.toString()));
			}
			// Disables response caching and asks the server not to keep the connection alive.
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "close");

			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			if (method.equals("POST")) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(postData.length));
				connection.connect();
				OutputStream outStream = connection.getOutputStream();
				outStream.write(postData);
				outStream.flush();
				outStream.close();

			} else if (method.equals("PUT")) {

				// PUT goes on the wire as a POST with a form body.
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(postData.length));
				connection.connect();
				OutputStream outStream = connection.getOutputStream();
				outStream.write(postData);
				outStream.flush();
				outStream.close();
				Logger.logError("tt", "bb");
			} else if (method.equals("DELETE")) {
				// DELETE is also sent as a POST carrying the form body.
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(postData.length));
				connection.connect();
				OutputStream outStream = connection.getOutputStream();
				outStream.write(postData);
				outStream.flush();
				outStream.close();
			} else {
				// Other methods, such as GET, send no body; their parameters are already in the
				// query string.
				connection.setRequestMethod(method);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.connect();
			}
			// Stays 401 when getResponseCode throws a non-timeout IOException, so such a failure
			// is reported as "401".
			int reponseCode = 401;
			try {
				reponseCode = connection.getResponseCode();
			} catch (SocketTimeoutException e) {
				// A timeout becomes 600 and any other exception becomes 601; both fall through to
				// the throw below, for example Exception("600").
				reponseCode = 600;

			} catch (IOException e) {

			} catch (Exception e) {
				reponseCode = 601;

			}
			Logger.logError("tt", "reponseCode" + reponseCode);
			// The range includes 300 at its upper end.
			if (reponseCode >= 200 && reponseCode <= 300) {
				InputStream inStream = connection.getInputStream();

				result = "";
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inStream.read(buffer)) != -1) {
					result += new String(buffer, 0, len);
				}
				inStream.close();
				connection.disconnect();
			} else {

				connection.disconnect();
				// The message holds only the digits, for example "404".
				throw new Exception(reponseCode + "");

			}

		} catch (Throwable e) {
			// Every Throwable, checked or not, leaves unchanged through rethrow, so callers can
			// receive exceptions this method does not declare.
			throw HttpClient.<RuntimeException> rethrow(e);
		}
		return result;
	}

	/**
	 * Differs from sendRequest in these ways: fixed 8 s timeouts, no cache or Connection header
	 * settings, DELETE sent as a real DELETE, success only for 200 or 201, and timeouts propagated
	 * as SocketTimeoutException.
	 */
	@SuppressWarnings("rawtypes")
	public static String sendRequestFixedTimeout(String url, Map params,
			Map auth, String method, String encoding) {

		String result = null;

		try {
			StringBuilder sb = new StringBuilder("");
			if (params != null && !params.isEmpty()) {
				Set set = params.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					sb.append(entry.getKey()).append('=');
					sb.append(entry.getValue());
					sb.append('&');
				}
				sb.deleteCharAt(sb.length() - 1);
			}
			byte[] postData = sb.toString().getBytes();
			if (params != null && method.equals("GET") && !params.isEmpty()) {
				StringBuilder sb2 = new StringBuilder(url);
				sb2.append('?');
				Set set = params.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					sb2.append(entry.getKey()).append('=');
					sb2.append(URLEncoder.encode(entry.getValue(), encoding));
					sb2.append('&');
				}
				sb2.deleteCharAt(sb2.length() - 1);
				url = sb2.toString();
			}
			URL httpUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();

			if ((connection instanceof HttpsURLConnection)) {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(new KeyManager[0], trustManagers,
						new SecureRandom());
				SSLSocketFactory sslSocketFactory = sslContext
						.getSocketFactory();
				((HttpsURLConnection) connection)
						.setSSLSocketFactory(sslSocketFactory);
				((HttpsURLConnection) connection)
						.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
			}
			JSONObject jsonObject = new JSONObject();
			if (auth != null && !auth.isEmpty()) {
				Set set = auth.entrySet();
				Iterator i = set.iterator();
				while (i.hasNext()) {
					@SuppressWarnings("unchecked")
					Entry<String, String> entry = (Entry<String, String>) i
							.next();
					if (entry.getKey().equals("logintype")) {
						jsonObject.put(entry.getKey(),
								Integer.parseInt(entry.getValue()));
					} else {
						jsonObject.put(entry.getKey(), entry.getValue());

					}
				}

				connection.addRequestProperty("Authorization", "Digest "
						+ Base64Codec.encode(jsonObject.toString()));
			}

			// Stays 401 when a non-timeout IOException is logged and swallowed below.
			int reponseCode = 401;
			// 8000 ms, used here in place of the static timeout fields.
			connection.setConnectTimeout(8000);
			connection.setReadTimeout(8000);
			if (method.equals("POST")) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(postData.length));
				connection.connect();
				OutputStream outStream = connection.getOutputStream();
				outStream.write(postData);
				outStream.flush();
				outStream.close();

			} else if (method.equals("PUT")) {

				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.setRequestProperty("Content-Length",
						String.valueOf(postData.length));
				connection.connect();
				OutputStream outStream = connection.getOutputStream();
				outStream.write(postData);
				outStream.flush();
				outStream.close();
				Logger.logError("tt", "bb");
			} else {
				// DELETE also reaches this branch and is sent as DELETE with no body.
				connection.setRequestMethod(method);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				connection.connect();
			}

			try {
				reponseCode = connection.getResponseCode();
			} catch (SocketTimeoutException e) {
				// Propagated unchanged; requestChecked turns it into an AppException that carries
				// its message.
				throw e;

			} catch (IOException e) {
				Logger.logError("tt", "error");
				e.printStackTrace();
			} catch (Exception e) {
				throw e;
			}
			Logger.logError("tt", "reponseCode" + reponseCode);
			// For example, a 202 or 204 response ends in Exception("202") or Exception("204").
			if (reponseCode == HttpURLConnection.HTTP_OK || reponseCode == HttpURLConnection.HTTP_CREATED) {
				InputStream inStream = connection.getInputStream();

				result = "";
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inStream.read(buffer)) != -1) {
					result += new String(buffer, 0, len);
				}
				inStream.close();
				connection.disconnect();
			} else {

				throw new Exception(reponseCode + "");

			}

		} catch (Throwable e) {
			throw HttpClient.<RuntimeException> rethrow(e);
		}
		return result;

	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so the compiler demands no throws
		// clause. The cast is erased at runtime, so the original throwable is thrown as it is. The
		// RuntimeException return type lets callers write "throw rethrow(e)".
		throw (T) thrown;
	}
	
}
