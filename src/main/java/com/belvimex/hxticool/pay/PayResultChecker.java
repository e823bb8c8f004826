package com.belvimex.hxticool.pay;

import java.net.URLDecoder;

/**
 * Checks that the order handed back in a result is the one signed here: 0 when the result carries
 * no signed order, 1 when the signature does not match, 2 when it does.
 */
public final class PayResultChecker {
	private final String content;

	public PayResultChecker(String content) {
		this.content = content;
	}

	public final int verifySignature() {
		// Expected shape: result={<signed order>&sign="<URL-encoded signature>". E.g.
		// result={a=1&sign="xyz" gives signed "a=1" and sign "xyz".
		int start = content.indexOf("result={");
		int signAt = content.indexOf("&sign=\"", start);
		// With start -1 the second search runs from 0, so both checks are needed.
		if (start < 0 || signAt < 0) {
			return 0;
		}
		String signed = content.substring(start + "result={".length(), signAt);
		int signStart = signAt + "&sign=\"".length();
		String sign = content.substring(signStart, content.indexOf("\"", signStart));
		try {
			String expected = RsaSigner.sign(signed, RsaKeys.rsaKeyString);
			// Signs the order again and compares with the decoded signature; any exception counts
			// as a mismatch.
			return expected != null && expected.equals(URLDecoder.decode(sign, "utf-8")) ? 2 : 1;
		} catch (Exception e) {
			return 1;
		}
	}
}
