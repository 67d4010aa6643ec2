package com.talrinex.futures.common;

import java.security.MessageDigest;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public class Md5Util {

    /**
     * The text is digested as UTF-8. A null text is digested as "".
     */
    public static String getMD5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
