package com.belvimex.hxticool.pay;

/**
 * The merchant's PKCS#8 private key (Base64) for signing orders. None ships with the app.
 */
public final class RsaKeys {
	/**
	 * Read at each signature check; set it before a result is checked.
	 */
	public static String rsaKeyString = "";
}
