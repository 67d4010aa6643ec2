// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (not served by Maven Central): only its method
// names, which HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }
}
