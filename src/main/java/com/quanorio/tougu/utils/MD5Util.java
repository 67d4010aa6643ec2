package com.quanorio.tougu.utils;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex, used to name cached files after their address.
 */
public final class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5Util() {
    }

    /**
     * The MD5 of origin's bytes in charsetName (the platform charset when it is empty), as 32
     * hex digits; null when origin is null.
     */
    public static String MD5Encode(String origin, String charsetName) {
        if (origin == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = StringUtils.isEmpty(charsetName) ? origin.getBytes() : origin.getBytes(charsetName);
            byte[] digest = md.digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
