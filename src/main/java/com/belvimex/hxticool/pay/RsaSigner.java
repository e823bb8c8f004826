/*
 * Signs a string with SHA1withRSA using a Base64 PKCS#8 private key and returns the signature as
 * Base64.
 */
package com.belvimex.hxticool.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * SHA1withRSA over the UTF-8 order string, Base64 encoded; null when the key cannot be used.
 */
public final class RsaSigner {

	public static String sign(String content, String privateKey) {
		try {
			// A key that fails to decode or parse throws here, so the method ends by returning
			// null.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("utf-8"));
			// NO_WRAP keeps the signature on one line, which the result check compares after
			// URL-decoding.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure is only logged, and the method then returns null.
			e.printStackTrace();
		}
		return null;
	}
}
