/*
 * Request lifecycle callbacks: start and end hooks, plus progress, typed success and coded failure
 * reported by URL.
 */
package com.quanorio.tougu.net;

public interface RequestListener<T> {
    public void onStart(Request<?> request);

    public void onEnd(Request<?> request);

    public void onSuccess(String url, T resao);

    public void onProgress(String url, int current, int total);

    public void onFailure(String url, final int code, String errorMsg, Object extend);
}
