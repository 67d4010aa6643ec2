/*
 * Adapts the request to Volley's StringRequest. init() builds the inner request, and its listeners
 * forward the outcome to onSuccess or onFailure and then onEnd. The overrides supply null-free
 * form params, headers from NetConfig with custom headers added, and a single-attempt retry
 * policy. cancel, getTargetRequest and setTag act on the inner request, so init() must have run
 * before any of them, or stringRequest is still null.
 */
package com.quanorio.tougu.net.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.RequestHandlerListener;

import java.util.Map;

public class StringRequest extends VolleyRequest<String> {

    /**
     * Built by init(); it stays null until init() runs.
     */
    com.android.volley.toolbox.StringRequest stringRequest;

    public StringRequest(int method, String url, RequestHandlerListener listener) {
        super(method, url, listener);
    }

    public StringRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener) {
        super(method, url, params,  listener);
    }

    public StringRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener, boolean isNormalPost) {
        super(method, url, params,  listener, isNormalPost);
    }

    @Override
    protected void init() {
        stringRequest = new com.android.volley.toolbox.StringRequest(
                method,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body string is passed as both arguments of onSuccess.
                        onSuccess(response, response);
                        onEnd();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof TimeoutError) {
                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        }
                        // Whatever the error type, the failure is reported with code 0 and the
                        // text from getErrorStr.
                        onFailure(0 , getErrorStr(error));
                        onEnd();
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only a non-empty map goes through validFormat; a null or empty map falls back to
                // Volley's default, which sends no form params.
                if(params != null && params.entrySet().size() > 0){
                    return validFormat(params);
                }
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // isNormalPost chooses the header set, unlike StreamRequest, which always asks for
                // getHeaders(true).
                Map<String,String> headers = NetConfig.getHeaders(isNormalPost);
                addCustomHeader(headers);
                return headers;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // Max retries 0 and backoff 1 mean one attempt, which times out after
                // NetConfig.getConnectionTimeout() milliseconds.
                return new DefaultRetryPolicy(NetConfig.getConnectionTimeout(),
                        0, 1);
            }
        };
    }

    @Override
    public void cancel() {
        // Marks this wrapper as cancelled and also cancels the queued Volley request.
        super.cancel();
        stringRequest.cancel();
    }


    @Override
    public Object getTargetRequest() {
        return stringRequest;
    }

    @Override
    public void setTag(Object tag) {
        stringRequest.setTag(tag);
    }

    @Override
    public void addCustomHeader(Map<String, String> headers) {
        super.addCustomHeader(headers);
    }

}
