/*
 * Declares two no-argument callbacks, for a parent scroll reaching its top or its bottom.
 */
package com.quanorio.tougu.module.quotation.listener;

public interface TopParentScrollListener {
    void onParentScrollTop();
    void onParentScrollBottom();
}
