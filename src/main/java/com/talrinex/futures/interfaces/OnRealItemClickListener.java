/*
 * Click callback carrying an instrument name together with a status string.
 */
package com.talrinex.futures.interfaces;

public interface OnRealItemClickListener {

    void itemClick(String instrument_name, String status);
}
