// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// Signs order data: the HMAC-MD5 of the data with the merchant key, as lower-case hex.
package com.payeasenet.up.lib.utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KeyUtils {
    private KeyUtils() {
    }

    public static String getMD5Str(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes("UTF-8"), "HmacMD5"));
            byte[] digest = mac.doFinal((data == null ? "" : data).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
