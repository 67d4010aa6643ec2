/*
 * Holds one shareholder-count record as CharSequence text fields; nothing here parses, converts or
 * validates them.
 */
package com.quanorio.tougu.modular.data.DataType;

public class StockHolderCountData {
    public CharSequence stock_code;//"stock_code": "000002",
    public CharSequence stock_name;//"stock_name": "万科A",
    public CharSequence MARKET_TYPE_ID;//"MARKET_TYPE_ID": "10",
    public CharSequence CHANGEDATE;//"CHANGEDATE": "2016-03-31",
    public CharSequence N_GDZS;//"N_GDZS": "518744",
    public CharSequence N_RJCG;
    public CharSequence N_RJCG_CHG_AORB;//"N_RJCG_CHG_AORB": "-29.15%",
}
