/*
 * Two callbacks that signal the start of a refresh or of loading more data.
 */
package com.quanorio.tougu.interfaces;

public interface OnDataRefreshListener {

    void OnStartLoadMore();

    void OnStartRefresh();
}
