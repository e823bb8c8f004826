/*
 * Process-wide registry that stores b entries under numeric serial strings in a synchronized map.
 * It also has two string helpers: XOR decoding of a hex string with a repeating key, and a random
 * alphanumeric token. i.c registers a callback here and appends both the serial and the token to
 * the URL it opens.
 */
package com.tencent.auth;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.HashMap;

public class a {

    private static int d = 0;
    public Map a;
    public final String b = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public a() {
        a = Collections.synchronizedMap(new HashMap());
    }

    public static a a() {
        return p.a;
    }

    // Decodes a hex string by XOR-ing each byte with the key, repeating the key as needed.
    public static String a(String hex, String key) {
        assert (hex.length() % 2 == 0);
        StringBuilder stringbuilder = new StringBuilder();
        int i = key.length();
        int j = 0;
        // Each pair of hex digits is one byte, XORed with the key char at the same index modulo
        // the key length. So "0A0B" with key "ab" gives 0x0A^0x61='k' and 0x0B^0x62='i', that is
        // "ki". An odd last digit is dropped when assertions are off.
        for (int k = hex.length() / 2; j < k; j++)
            stringbuilder.append((char) (Integer.parseInt(hex.substring(j * 2, 2 + j * 2), 16) ^ key.charAt(j % i)));

        return stringbuilder.toString();
    }

    public static String b() {
        SecureRandom random = new SecureRandom();
        // Length is 3 to 23: a draw of 0.5 gives ceil(13.0) = 13 characters.
        int i = (int) Math.ceil(20D * random.nextDouble() + 3D);
        char chars[] = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        int j = chars.length;
        StringBuffer stringbuffer = new StringBuffer();
        for (int k = 0; k < i; k++)
            stringbuffer.append(chars[random.nextInt(j)]);

        return stringbuffer.toString();
    }

    public final b a(String serial) {
        b entry;
        try {
            entry = a.containsKey(serial) ? (b) a.get(serial) : null;
        } catch (NullPointerException e) {
            entry = null;
        }
        return entry;
    }

    public final String a(b entry) {
        // Serials start at "1" and grow by one per call; the counter is static, so it keeps
        // counting across instances.
        d++;
        try {
            a.put(String.valueOf(d), entry);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return String.valueOf(d);
    }

    public final void b(String serial) {
        a.remove(serial);
    }
}
