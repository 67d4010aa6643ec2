/*
 * Serializable record of one stock entry. Every field starts as an empty string except isCanSell,
 * which starts as null.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.io.Serializable;

public class ChooseStockBean implements Serializable {
    public String stockcode = "";
    public String stockname = "";

    public String profit = "";
    public String zqlb = "";
    public String addtime = "";
    public String nowPrice = "";
    public String stock_type = "";
    public String trading_id = "";
    public String isCanSell;
}
