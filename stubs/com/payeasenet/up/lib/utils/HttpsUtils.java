// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// Posting an order to the payment server: that server cannot be had, so the post fails.
package com.payeasenet.up.lib.utils;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

public class HttpsUtils {
    private HttpsUtils() {
    }

    public static HttpResponse getPostHttpsResponse(Map<String, String> params) throws IOException {
        throw new IOException("the payment server is not reachable");
    }
}
