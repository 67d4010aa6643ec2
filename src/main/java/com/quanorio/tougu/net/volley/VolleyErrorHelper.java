/*
 * Maps a Volley error to a Chinese user message by testing its class against the specific Volley
 * error types in a fixed order.
 */
package com.quanorio.tougu.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The user-facing text for a Volley error.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "请求超时";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败";
        } else if (error instanceof AuthFailureError) {
            return "认证失败";
        } else if (error instanceof ServerError) {
            return "服务器错误";
        } else if (error instanceof ParseError) {
            return "数据解析错误";
        }
        // Any other error, including null or a plain VolleyError, gets the same "network
        // connection failed" text as NoConnectionError and NetworkError.
        return "网络连接失败";
    }
}
