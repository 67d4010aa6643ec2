/*
 * Encodes bytes as Base64 text, turning three input bytes into four characters per loop step.
 * Missing bytes in the last group count as zero, and their output positions become "=". For
 * example, 0x4D 0x61 gives "TWE=".
 */
package com.wellebex.arescloud.encryptsign.util;

/**
 * Standard Base64 (RFC 4648, with "=" padding, no line breaks).
 */
public class Base64Utils {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        // Capacity is the exact output length, ceil(n/3)*4; for example, 4 bytes give 8
        // characters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            // & 0xff maps the signed byte to 0–255, so the right shifts bring in no sign bits.
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(ALPHABET[b0 >> 2]);
            sb.append(ALPHABET[((b0 & 0x03) << 4) | (b1 >> 4)]);
            sb.append(i + 1 < data.length ? ALPHABET[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[b2 & 0x3f] : '=');
        }
        return sb.toString();
    }
}
