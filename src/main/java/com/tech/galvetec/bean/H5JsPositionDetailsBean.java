/*
 * Plain data carrier of six public string fields, with no logic or validation.
 */
package com.tech.galvetec.bean;

public class H5JsPositionDetailsBean {
    public String userid;
    public String group_id;
    public String group_status;
    public String stock_code;
    public String stock_name;
    public String webid;
}
