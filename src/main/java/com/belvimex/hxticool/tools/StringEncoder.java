package com.belvimex.hxticool.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value for a form body, which HttpClient sends unencoded.
 */
public final class StringEncoder {

	public static String encode(String str) throws UnsupportedEncodingException {
		// Spaces become '+', as form encoding expects. A null str throws.
		return URLEncoder.encode(str, "utf-8");
	}
}
