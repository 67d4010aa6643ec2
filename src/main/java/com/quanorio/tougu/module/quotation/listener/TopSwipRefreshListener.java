/*
 * Declares one no-argument callback, onTopSwipRefresh, that implementers receive when it is
 * triggered.
 */
package com.quanorio.tougu.module.quotation.listener;

/**
 * 下拉刷新接口
 */
public interface TopSwipRefreshListener {
    void onTopSwipRefresh();
}
