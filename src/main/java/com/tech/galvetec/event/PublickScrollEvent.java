/*
 * Event that carries a key, a string status and the horizontal list it concerns. The constructor
 * stores all three, and each getter returns one of them unchanged.
 */
package com.tech.galvetec.event;

import com.tech.galvetec.ui.widiget.JRJHorizontalListView;

/**
 * Rx事件
 */

public class PublickScrollEvent {
    private String key;
    private String value;
    private JRJHorizontalListView currentList;

    public PublickScrollEvent(String mKey, String mValue, JRJHorizontalListView list) {
        this.value = mValue;
        this.key = mKey;
        this.currentList = list;
    }

    /**
     * Returns the value given as the constructor's second argument.
     */
    public String getStatus() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public JRJHorizontalListView getListView() {
        return currentList;
    }
}
