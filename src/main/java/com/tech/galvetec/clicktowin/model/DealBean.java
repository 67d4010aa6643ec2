/*
 * Plain holder with no base result class. Numbers start at 0, stock_code starts empty and
 * position_type starts as "1".
 */
package com.tech.galvetec.clicktowin.model;

public class DealBean {
    public int type;
    public float price;
    public float number;
    public float amount;
    public String stock_code = "";
    public float thresholdGain;
    public float thresholdLost;
    public String position_type = "1";
}
