/*
 * Standard Base64 with the A–Z, a–z, 0–9, + and / alphabet, = padding and no line breaks. encode
 * takes the platform default charset bytes of text, and decode builds a String from the bytes the
 * same way, so a round trip assumes the same charset on both sides.
 */
package com.belvimex.hxticool.tools;

public final class Base64Codec
{
	private static final String lineSeparator = System.getProperty("line.separator");
	private static final char alphabet[];
	private static final byte decodeTable[];

	public static String encode(String text)
	{
		byte bytes[] = null;
		bytes = text.getBytes();
		return new String(encodeToChars(bytes, bytes.length));
	}

	private static char[] encodeToChars(byte bytes[], int len)
	{
		// Count of significant output chars; positions at or beyond it become =. For 1 input byte
		// this is 2, so the last two of the 4 output chars are padding; for 2 bytes it is 3, with
		// one =.
		int encodedCharsLen = (4 * len + 2) / 3;
		// Output length rounded up to whole groups of four: 1 to 3 bytes give 4 chars, and 4 bytes
		// give 8.
		char charArray[] = new char[(2 + len) / 3 * 4];
		int res = len + 0;
		int i = 0; // index into bytes
		int k = 0; // index into char array
		for (; i < res;)
		{
			int tmp = bytes[i++] & 0xff;
			// Missing bytes of the final group read as 0, so their bits feed only positions later
			// overwritten by padding.
			int tmp1 = i >= res ? 0 : bytes[i++] & 0xff;
			int tmp2 = i >= res ? 0 : bytes[i++] & 0xff;
			int comboBinChars = tmp >> 2;
			tmp = (0x3 & tmp) << 4 | tmp1 >> 4;
			tmp1 = (0xf & tmp1) << 2 | tmp2 >> 6;
			tmp2 &= 0x3f;
			charArray[k++] = alphabet[comboBinChars];
			charArray[k++] = alphabet[tmp];
			charArray[k] = k >= encodedCharsLen ? 0x3d : alphabet[tmp1];
			k++;
			charArray[k] = k >= encodedCharsLen ? 0x3d : alphabet[tmp2];
			k++;
		}
		return charArray;
	}

	public static String decode(String encoded)
	{
		char chars[] = encoded.toCharArray();
		return new String(decodeToBytes(chars, chars.length));
	}

	private static byte[] decodeToBytes(char chars[], int len)
	{
		if (len % 4 != 0)
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		// Trailing = chars are dropped before sizing: QQ== becomes length 2, and 2 * 3 / 4 gives
		// one output byte.
		for (; len > 0 && chars[0 + len - 1] == '='; len--) {}
		int bytesLen = len * 3 / 4;
		byte bytes[] = new byte[bytesLen];
		int res = 0 + len;
		int k = 0; // index into bytes
		int j = 0; // index into chars
		while (j < res) 
		{
			char tmpChar1 = chars[j++];
			char tmpChar2 = chars[j++];
			// A final group of 2 or 3 chars is filled with A, value 0, so the extra bits are zero
			// and the k checks below stop at bytesLen.
			char tmpChar5 = j >= res ? 'A' : chars[j++];
			char tmpChar6 = j >= res ? 'A' : chars[j++];
			// Rejecting anything above z keeps the lookup inside the 128-entry table; lower chars
			// outside the alphabet map to -1 and are caught next.
			if (tmpChar1 > 'z' || tmpChar2 > 'z' || tmpChar5 > 'z' || tmpChar6 > 'z')
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			byte tmpByte1 = decodeTable[tmpChar1];
			byte tmpByte2 = decodeTable[tmpChar2];
			byte tmpByte5 = decodeTable[tmpChar5];
			byte tmpByte6 = decodeTable[tmpChar6];
			if (tmpByte1 < 0 || tmpByte2 < 0 || tmpByte5 < 0 || tmpByte6 < 0)
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			int comboByte1 = tmpByte5 >>> 2 | (tmpByte2 & 0xf) << 4;
			int comboByte2 = (tmpByte5 & 0x3) << 6 | tmpByte6;
			bytes[k++] = (byte) (tmpByte1 << 2 | tmpByte2 >>> 4);
			if (k < bytesLen)
				bytes[k++] = (byte) comboByte1;
			if (k < bytesLen)
				bytes[k++] = (byte) comboByte2;
		}
		return bytes;
	}

	static
	{
		alphabet = new char[64];
		int j = 0;
		for (char c = 'A'; c <= 'Z'; c++)
			alphabet[j++] = c;

		for (char c1 = 'a'; c1 <= 'z'; c1++)
			alphabet[j++] = c1;

		for (char c2 = '0'; c2 <= '9'; c2++)
			alphabet[j++] = c2;

		alphabet[j++] = '+';
		alphabet[j++] = '/';
		// Every ASCII code starts as -1 and only the 64 alphabet chars get their index, so = and
		// whitespace are rejected while decoding.
		decodeTable = new byte[128];
		for (int l1 = 0; l1 < decodeTable.length; l1++)
			decodeTable[l1] = -1;

		for (int i = 0; i < 64; i++)
			decodeTable[alphabet[i]] = (byte) i;

	}
}
