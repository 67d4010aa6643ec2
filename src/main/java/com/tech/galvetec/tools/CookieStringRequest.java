package com.tech.galvetec.tools;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley string request that sends the session cookie (setHeader) and can decode the reply and
 * encode the form in a given charset (the trading servers answer in GBK).
 */
public class CookieStringRequest extends StringRequest {

    private String mCookie;
    private String mCharset;
    private String mRequestCharset;

    public CookieStringRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public CookieStringRequest(String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    /** The Cookie header to send; empty sends none. */
    public void setHeader(String cookie) {
        mCookie = cookie;
    }

    /** Charset of the reply. */
    public void setCharset(String charset) {
        mCharset = charset;
    }

    /** Charset of the form body. */
    public void setRequestCharset(String charset) {
        mRequestCharset = charset;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        if (!TextUtils.isEmpty(mCookie)) {
            headers.put("Cookie", mCookie);
        }
        return headers;
    }

    @Override
    protected String getParamsEncoding() {
        return TextUtils.isEmpty(mRequestCharset) ? super.getParamsEncoding() : mRequestCharset;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String charset = TextUtils.isEmpty(mCharset) ? HttpHeaderParser.parseCharset(response.headers) : mCharset;
            return Response.success(new String(response.data, charset), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
