/*
 * Groups app helpers: reading the installed version name, reducing a parameter map to an MD5
 * digest, choosing a text color resource for a numeric display string, and deriving a market code
 * from a stock code. getMd5KeyString builds a sorted query string, appends a fixed key and passes
 * the result to getMd5Value for a lowercase hex digest. The other methods stand alone.
 */
package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renroren.jrjsdkdemo.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

/**
 * @exp 股点财立
 */

public class DdclUtils {

    /**
     * @param context
     * @return
     * @exp 获取当前版本名称
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        // Stays empty when the package lookup fails, so callers get an empty string instead of an
        // exception.
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getMd5KeyString(Map<String, String> mapParam) {
        String md5Stry = "";
        // An empty map yields an empty string and no digest is computed.
        if (mapParam.isEmpty()) {
        } else {
            int mapParamLength = mapParam.size();
            String[] str = new String[mapParamLength];
            int index = 0;
            for (Map.Entry<String, String> entry : mapParam.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // Null or empty values still contribute their key as key=, so a parameter present
                // with no value changes the digest.
                if (TextUtils.isEmpty(value)) {
                    str[index] = key + "=";
                } else {
                    str[index] = key + "=" + value;
                }
                index++;
            }

            // Sorts whole key=value strings, not keys alone, so '=' takes part: a=1 sorts before
            // ab=1 because '=' is below 'b'. For example, entries b=2 and an empty a give a=&b=2.
            Arrays.sort(str);
            StringBuffer sbBuffer = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sbBuffer.append(str[i] + "&");
            }
            String s = sbBuffer.toString().trim();
            // Removes the ampersand appended after the last pair; trim strips only whitespace and
            // leaves it in place.
            int endindex = s.lastIndexOf("&");
            s = s.substring(0, endindex);
            // The constant suffix is concatenated directly after the last pair, with no separator,
            // before hashing.
            s = s + "YOUR_MD5_KEY";
            md5Stry = DdclUtils.getMd5Value(s);
        }
        return md5Stry;
    }

    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII parameters are hashed in
            // that encoding.
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();// 加密
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so adding 256 maps e.g. -1 to 255. Values under 16 get a
                // leading zero so each byte is two hex digits, giving 32 characters in total.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位加密
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 获取股指颜色
     *
     * @param value
     * @return
     */
    public static int getStockValueColor(String value) {
        // Null or empty strings are treated like zero and get the black color.
        if (value == null || "".equals(value)) {
            return R.color.TextColorBlack;
        }
        if ("0.00%".equals(value) || "0.00".equals(value) || "0".equals(value)) {
            return R.color.TextColorBlack;
        } else if (value.startsWith("-")) {
            // Anything starting with an ASCII minus gets green; this is checked before the default
            // red for all other values.
            return R.color.btnColorGreen_00C51C;
        } else if (value.startsWith("——")) {
            // The leading double dash is a different character from the ASCII minus, so it reaches
            // this branch and is shown black.
            return R.color.TextColorBlack;
        } else {
            return R.color.TextColorRed;
        }
    }

    /**
     * 获取沪深市场 sh sz
     *
     * @param stockCode
     * @return
     */
    public static String getStockMarket(String stockCode) {
        String marker = "";
        if (!TextUtils.isEmpty(stockCode)) {
            // A case-insensitive substring test with sh checked first, so a code containing both
            // gives SH. "sz000001" gives SZ, and a code with neither gives an empty string.
            if (stockCode.toLowerCase().contains("sh")) {
                marker = "SH";
            } else if (stockCode.toLowerCase().contains("sz")) {
                marker = "SZ";
            }
        }
        return marker;
    }

}
