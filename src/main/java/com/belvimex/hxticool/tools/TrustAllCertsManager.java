/*
 * Implements X509TrustManager by delegating server-certificate checks to HttpClient.trustManager,
 * which throws NullPointerException when that is null. Client chains go unchecked, and
 * getAcceptedIssuers returns null.
 */
package com.belvimex.hxticool.tools;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllCertsManager implements X509TrustManager {

	public final void checkClientTrusted(X509Certificate[] cert, String auth) {
	}

	public final void checkServerTrusted(X509Certificate[] cert, String auth) throws CertificateException {
		HttpClient.trustManager.checkServerTrusted(cert, auth);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
