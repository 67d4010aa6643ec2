/*
 * Reads UTF-8 text assets into a string and reports the device's IP address as text. On Wi-Fi the
 * address comes from WifiManager and is converted from its packed int form by intToIp. Otherwise
 * the network interfaces are scanned for the first usable address.
 */
package com.quanorio.tougu.module.zixun.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.JrjMyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class PhoneUtils {
    /**
     * 读取assets中的js文件
     */
    public static String loadJSFile(String path) {
        InputStream in = null;
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            in = JrjMyApplication.get().getAssets().open(path);
            br = new BufferedReader(new InputStreamReader(in, "utf8"));
            String temp = null;
            // readLine strips line breaks, so each line is followed by a newline when joined. Any
            // read error returns an empty string.
            while ((temp = br.readLine()) != null) {
                sb.append(temp).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close failures are swallowed so they cannot replace the value already being
            // returned.
            try {
                if (in != null)
                    in.close();
                if (br != null)
                    br.close();
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static String getPhoneIp(Context mContext) {
        if (AppInfo.isWifi(mContext)) {
            WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // Turns Wi-Fi on when it is reported off, before reading the connection info.
            if (!wm.isWifiEnabled()) {
                wm.setWifiEnabled(true);
            }
            return intToIp(wm.getConnectionInfo().getIpAddress());
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                        .hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                            .hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // The first address that is neither loopback nor link-local wins, in
                        // enumeration order; it may be IPv4 or IPv6.
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Reached when no interface has a qualifying address or the enumeration throws.
        return null;
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

}
