package com.quanorio.tougu.net.result.tougu;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of opinions on a stock from the advisers' search; the quote screens count the items to
 * page on.
 */
public class StockOpinionListBean {

    private List<StockOpinionItem> data;

    /** Never null: a reply without items reads as an empty page. */
    public List<StockOpinionItem> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class StockOpinionItem {
    }
}
