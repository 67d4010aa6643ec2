/*
 * Two static helpers fetch market data over plain HTTP and decode the response body as a protobuf
 * HqPackage. getKline returns the package's kline list and getSnapShot returns its snapshot. Both
 * split a dotted code into two path segments and use 3000 ms connect and read timeouts. On any
 * exception they print the stack trace and return null.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import com.quanorio.tougu.net.result.tougu.HqInterface;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HqQueryUtils {
    // 通过http方式查询k线
    public static HqInterface.KlineList getKline(String code) {
        HqInterface.KlineList ret = null;
        // A code without a dot makes codeMarket[1] throw ArrayIndexOutOfBoundsException before the
        // try, so the exception reaches the caller instead of producing null; "ab.cd" yields the
        // segments "ab" and "cd".
        String[] codeMarket = code.split("\\.");

        String url = "http://quotes.example/hq/kline/" + codeMarket[0]
                + "/stock/" + codeMarket[1]
                + "?peroid=day&minId=0&count=&ex=forward";
        System.out.println(url);
        try {
            // 通过http的方式访问hq
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            // The connect and read phases are each limited to 3000 ms.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);

            // 把返回值的字节流转化为protobuf对象
            try (InputStream inputStream = connection.getInputStream()) {
                // parseFrom reads the stream to its end. The stream is closed by
                // try-with-resources, and the finally block then disconnects even when parsing
                // throws.
                HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(inputStream);
                ret = hqPackage.getKlineList();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // 通过http方式查询快照
    public static HqInterface.Snapshot getSnapShot(String code) {
        HqInterface.Snapshot ret = null;

        // As in getKline, a code without a dot throws here outside the try, so the caller receives
        // the exception.
        String[] codeMarket = code.split("\\.");

        String url = "http://quotes.example/hq/snapshot/" + codeMarket[0]
                + "/stock/" + codeMarket[1];
        System.out.println(url);
        try {
            URL u = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);

            try (InputStream inputStream = connection.getInputStream()) {

                HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(inputStream);

                ret = hqPackage.getSnapshot();
            } finally {
                connection.disconnect();
            }

            // Any exception raised here is caught by the outer block, which leaves whatever was
            // already assigned to ret as the return value.
            System.out.println(ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void main(String args[]) {
    }
}
