package com.quanorio.tougu.net.result.tougu;

/**
 * A message of the advisers' service; msg carries a trade of a portfolio (price, deal type 1 for a
 * buy, and the stock).
 */
public class MessageItemResult {

    public static class MsgBean {
        private String price;
        private int dealtype;
        private String stockname;
        private String stockcode;

        public String getPrice() {
            return price;
        }

        public int getDealtype() {
            return dealtype;
        }

        public String getStockname() {
            return stockname;
        }

        public String getStockcode() {
            return stockcode;
        }
    }
}
