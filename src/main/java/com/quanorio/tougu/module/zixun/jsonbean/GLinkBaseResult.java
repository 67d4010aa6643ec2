/*
 * Holds offset, total_rows and millis, which GoodNoticeListResult inherits; the ints read 0 and
 * millis 0.0 until set, and nothing here checks offset against total_rows.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

/**
 * 文档说明：通用字段
 **/


public class GLinkBaseResult {
    private int offset;
    private int total_rows;
    private double millis;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public double getMillis() {
        return millis;
    }

    public void setMillis(double millis) {
        this.millis = millis;
    }
}
