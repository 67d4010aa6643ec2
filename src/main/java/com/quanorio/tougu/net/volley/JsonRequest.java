/*
 * Sends a Volley string request and turns its reply into the request's type. init builds the
 * Volley request from the fields the Request constructor set. A raw text type passes the body
 * through, and any other type goes through Gson. A parsed object goes to onSuccess; an unparseable
 * body fails with -2, and a transport error fails with its HTTP status. Both paths always end with
 * onEnd. Headers come fresh from NetConfig on every send, and a JSON text body carries its own
 * content type.
 */
package com.quanorio.tougu.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.RequestHandlerListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A request whose answer is JSON: the body is read with Gson into the given class or type and the
 * object goes to onSuccess with the URL. A body that does not parse is a failure.
 */
public class JsonRequest<T> extends VolleyRequest<T> {

    /**
     * Declared without an initialiser, so the value init assigns during the super constructor is
     * not reset afterwards.
     */
    private com.android.volley.toolbox.StringRequest stringRequest;
    private Type type;

    public JsonRequest(int method, String url, RequestHandlerListener listener, Class<T> clazz) {
        super(method, url, listener);
        this.type = clazz;
    }

    public JsonRequest(int method, String url, RequestHandlerListener listener, Type type) {
        super(method, url, listener);
        this.type = type;
    }

    public JsonRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener, Class<T> clazz) {
        super(method, url, params, listener);
        this.type = clazz;
    }

    public JsonRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener, Type type) {
        super(method, url, params, listener);
        this.type = type;
    }

    public JsonRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener, Class<T> clazz, boolean isNormalPost) {
        super(method, url, params, listener, isNormalPost);
        this.type = clazz;
    }

    /** A request whose body is the given text (sent as JSON). */
    public JsonRequest(int method, String url, RequestHandlerListener listener, Class<T> clazz, String bodyStr) {
        super(method, url, bodyStr, listener);
        this.type = clazz;
    }

    /** Reads body into the request's type; null when the body is not JSON of that type. */
    @SuppressWarnings("unchecked")
    T parse(String body) {
        // A null or String type returns the raw body unparsed.
        if (type == null || type == String.class) {
            return (T) body;
        }
        try {
            // Malformed JSON throws and becomes null. Gson also yields null for an empty body, so
            // both count as a parse failure.
            return new Gson().fromJson(body, type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void init() {
        // Runs inside the Request constructor, before this.type is assigned; type is read only
        // later, when the response arrives.
        stringRequest = new com.android.volley.toolbox.StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        T result = parse(response);
                        if (result != null) {
                            // The URL is the transport id, but an id set on the request replaces
                            // it on delivery.
                            onSuccess(url, result);
                        } else {
                            onFailure(-2, "数据解析错误");
                        }
                        // Runs after either outcome, so the listener's onEnd always follows
                        // onSuccess or onFailure.
                        onEnd();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Code 0 means no HTTP response was received at all, as on a time-out or
                        // lost connection.
                        int code = error.networkResponse != null ? error.networkResponse.statusCode : 0;
                        onFailure(code, getErrorStr(error));
                        onEnd();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null or empty params map falls back to Volley's default of no form parameters.
                if (params != null && params.size() > 0) {
                    return validFormat(params);
                }
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // NetConfig returns a new map on every call, so a subclass's addCustomHeader can
                // add to it without affecting other requests.
                Map<String, String> headers = NetConfig.getHeaders(isNormalPost);
                addCustomHeader(headers);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // An explicit content type wins. Otherwise a text body is sent as JSON, and
                // anything else uses Volley's form type.
                if (bodyContentType != null) {
                    return bodyContentType;
                }
                return bodyStr != null ? "application/json; charset=utf-8" : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A text body replaces the form-encoded params entirely.
                if (bodyStr != null) {
                    try {
                        return bodyStr.getBytes("utf-8");
                    } catch (UnsupportedEncodingException e) {
                        return bodyStr.getBytes();
                    }
                }
                return super.getBody();
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // A 15000 ms time-out with zero retries and backoff 1, so each request is
                // attempted exactly once.
                return new DefaultRetryPolicy(NetConfig.getConnectionTimeout(), 0, 1);
            }
        };
    }

    @Override
    public void cancel() {
        // Volley skips delivery for a canceled request, so the response listeners here, onEnd
        // included, do not run after it.
        super.cancel();
        stringRequest.cancel();
    }

    @Override
    public Object getTargetRequest() {
        // NetManager queues this object, since it is a Volley request.
        return stringRequest;
    }

    @Override
    public void setTag(Object tag) {
        // The tag goes on the Volley request, where the queue can cancel requests by tag.
        stringRequest.setTag(tag);
    }
}
