// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (not served by Maven Central): the answer to an
// HttpUtils request: status code and body.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final int statusCode;
    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
