/*
 * Mutable holder for login state. It has current and default ids, names and URLs, the islogin
 * flag, and credential strings, all public with no checks.
 */
package com.tech.galvetec.bean;

public class UserLoginInfo {

    public String avatar;
    public String groupId;
    public String groupName;
    public String defaultWebId;
    public String defaultUserID;
    public String defaultGroupID;
    public String defaultGroupName;
    /**
     * islogin is the only boolean field, and it stays false until it is set.
     */
    public boolean islogin;//已经登录
    public String nickName;
    public String digitalid;//句柄
    public String defaultURL;//地址
    public String defaultUserName;


    public String userName;
    public String userpwd; //密码
    public String token;

    public String url;//地址
    public String userid;

    public String close_trade_advice_time;
    public String webId;
}
