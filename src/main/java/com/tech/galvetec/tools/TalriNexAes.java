package com.tech.galvetec.tools;

import android.util.Base64;

import com.tech.galvetec.clicktowin.beifu.CSSLAlgorithm;

import java.security.MessageDigest;

/**
 * Keeps the saved log-in password unreadable in the preferences (SharedConfig): aesDecode turns the
 * password into the stored text (AES of it under the MD5 of the key, in Base64) and aesEncode
 * turns the stored text back into the password. Either gives "" when it cannot.
 */
public class TalriNexAes {

    public static String aesDecode(String text, String key) {
        if (text == null) {
            return "";
        }
        try {
            byte[] out = CSSLAlgorithm.AES.encrypt(text.getBytes("UTF-8"), keyBytes(key));
            return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String aesEncode(String text, String key) {
        if (text == null) {
            return "";
        }
        try {
            byte[] out = CSSLAlgorithm.AES.decrypt(Base64.decode(text, Base64.NO_WRAP), keyBytes(key));
            return out == null ? "" : new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] keyBytes(String key) throws Exception {
        return MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
    }
}
