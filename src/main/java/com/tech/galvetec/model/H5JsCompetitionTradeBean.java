/*
 * Flat holder of eleven String fields about a user, a group and a page, with no base class.
 */
package com.tech.galvetec.model;

public class H5JsCompetitionTradeBean {

    public String userID;
    public String viewPage;
    public String close_tips;
    public String groupStatus;
    public String web_id;
    public String group_id;
    public String category;
    public String name;
    public String userName;
    public String zhuangtai;
    public String jump;
}
