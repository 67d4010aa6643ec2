/*
 * Stock identity as four Strings: market, zqlb, name and code.
 */
package com.tech.galvetec.model;

public class JsStockDetailsBean {
    public String market;
    public String zqlb;
    public String name;
    public String code;
}
