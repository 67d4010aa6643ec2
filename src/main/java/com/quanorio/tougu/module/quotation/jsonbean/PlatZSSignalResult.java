/*
 * Wraps a single int count as data; a missing value reads as 0.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

/**
 * 板块内近几日出现买入信号的个股数
 */
public class PlatZSSignalResult extends TouguBaseResult {

    private int data;

    public int getData() {
        return data;
    }
}
