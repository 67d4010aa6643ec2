/*
 * Event carrying a stock's code, type and an add/remove state int.
 */
package com.tech.galvetec.bean;

/**
 * Description:自选股变化事件
 */

public class OptionalStockEvent {
    public String stock_code;
    public String stock_type;
    public int state;//0 删除 1 增加
}
