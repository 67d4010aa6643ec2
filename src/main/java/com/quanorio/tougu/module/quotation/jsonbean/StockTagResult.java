/*
 * Models a stock's tag reply: each row gives one section the stock belongs to and a flag for
 * whether it is a margin trading target.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.module.zixun.jsonbean.GLinkBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股标签（所属板块、是否融资融券）
 */
public class StockTagResult extends GLinkBaseResult {

    /**
     * Empty, not null, when the reply has no rows.
     */
    private List<StockTagItem> rows = new ArrayList<>();

    public List<StockTagItem> getRows() {
        return rows;
    }

    public static class StockTagItem {
        private String SECTION_NAME;//标签（板块）名称
        private int IS_MARGIN;//1 为融资融券标的

        public String getSECTION_NAME() {
            return SECTION_NAME;
        }

        /**
         * A missing field reads as 0, the int default, so only a stated 1 marks a margin target.
         */
        public int getIS_MARGIN() {
            return IS_MARGIN;
        }
    }
}
