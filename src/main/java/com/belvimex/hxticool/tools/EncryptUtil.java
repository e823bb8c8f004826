/*
 * Passes the text straight to Base64Codec.encode and returns its result unchanged.
 */
package com.belvimex.hxticool.tools;

/**
 * 请求摘要编码，与HttpClient的Authorization头相同
 */
public final class EncryptUtil {

	public static String encrypt(String text) {
		return Base64Codec.encode(text);
	}
}
