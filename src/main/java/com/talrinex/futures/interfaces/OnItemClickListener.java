/*
 * Callback that reports a clicked item by its instrument name alone.
 */
package com.talrinex.futures.interfaces;

public interface OnItemClickListener {

    void itemClick(String instrument_name);
}
