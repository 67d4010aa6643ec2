/*
 * Flat record with twelve string fields. It extends no base result type and serves as the element
 * type of MyTrackRemindListBean's entrust list.
 */
package com.tech.galvetec.model;

public class MyTrackRemindDataBean {

    public String stock_code;
    public String market;
    public String zqlb;
    public String username;
    public String user_id;
    public String avatar;
    public String stock_name;
    public String entrust_bs;
    public String time;
    public String shijian_noyear;
    public String amount;
    public String price;

}
