package com.quanorio.tougu.net;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * One request of the quotes module. The subclass builds its transport in init(), which runs at the
 * end of every constructor; NetManager sends it. The outcome reaches the listener on the main
 * thread: onStart, then onSuccess or onFailure, then onEnd.
 */
public abstract class Request<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    private static Handler sMainHandler;

    protected int method;
    protected String url;
    protected Map<String, String> params;
    protected RequestHandlerListener listener;
    /** true for a form (or plain GET) request, false for a JSON body */
    protected boolean isNormalPost = true;
    protected boolean notCheckLoginKey;
    protected String bodyContentType;
    protected String bodyStr;
    private volatile boolean canceled;
    private volatile boolean success;
    /** Handed to onSuccess in place of the transport's own id when set. */
    protected String id;

    public Request(int method, String url, RequestHandlerListener listener) {
        this.method = method;
        this.url = NetConfig.localize(url);
        this.listener = listener;
        init();
    }

    public Request(int method, String url, Map<String, String> params, RequestHandlerListener listener) {
        this.method = method;
        this.url = NetConfig.localize(withQuery(method, url, params));
        this.params = params;
        this.listener = listener;
        init();
    }

    public Request(int method, String url, Map<String, String> params, RequestHandlerListener listener, boolean isNormalPost) {
        this.method = method;
        this.url = NetConfig.localize(withQuery(method, url, params));
        this.params = params;
        this.listener = listener;
        this.isNormalPost = isNormalPost;
        init();
    }

    /** A GET (method 0) sends no body: its parameters go into the URL's query. */
    private static String withQuery(int method, String url, Map<String, String> params) {
        if (method != 0 || params == null || params.isEmpty() || url == null) {
            return url;
        }
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                query.append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")).append('&');
            }
        } catch (java.io.UnsupportedEncodingException e) {
            return url;
        }
        return query.substring(0, query.length() - 1);
    }

    public Request(int method, String url, RequestHandlerListener listener, boolean notCheckLoginKey, String bodyContentType) {
        this.method = method;
        this.url = NetConfig.localize(url);
        this.listener = listener;
        this.notCheckLoginKey = notCheckLoginKey;
        this.bodyContentType = bodyContentType;
        init();
    }

    public Request(int method, String url, String bodyStr, RequestHandlerListener listener) {
        this.method = method;
        this.url = NetConfig.localize(url);
        this.bodyStr = bodyStr;
        this.listener = listener;
        isNormalPost = false;
        init();
    }

    /** Builds the transport request; runs at the end of every constructor. */
    protected abstract void init();

    /** The transport request to queue, or null for a request that runs itself. */
    public abstract Object getTargetRequest();

    public abstract void setTag(Object tag);

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** True once the request has delivered a result. */
    public boolean isSuccess() {
        return success;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public RequestHandlerListener getListener() {
        return listener;
    }

    /** For a request built without a listener (XListFragment's pages get theirs when sent). */
    public void setListener(RequestHandlerListener listener) {
        this.listener = listener;
    }

    /** Lets a request add its own headers to the common ones. */
    public void addCustomHeader(Map<String, String> headers) {
    }

    /** Hands over the response headers before the body is read. */
    public void getRespondHeaders(Map<String, List<String>> headers) {
    }

    protected void onStart() {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(Request.this);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void onSuccess(String transportId, final T data) {
        success = true;
        final String deliveredId = id != null ? id : transportId;
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !canceled) {
                    listener.onSuccess(deliveredId, data);
                }
            }
        });
    }

    protected void onFailure(final int code, final String msg) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !canceled) {
                    listener.onFailure(url, code, msg, null);
                }
            }
        });
    }

    protected void onProgress(final String id, final int current, final int total) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !canceled) {
                    listener.onProgress(id, current, total);
                }
            }
        });
    }

    protected void onEnd() {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEnd(Request.this);
                }
            }
        });
    }

    private static void deliver(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            r.run();
            return;
        }
        synchronized (Request.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(main);
            }
        }
        sMainHandler.post(r);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + method + " " + url + "]";
    }
}
