package com.tech.galvetec.bean;

/**
 * Not a response envelope: this bean does not extend BaseReasultBean, so it has no status or info.
 */
public class JsOpenAccountBean {

    /**
     * type : 1
     * h5 : https://www.baidu.com  H5互动链接
     * is_browser_inter : 1
     * sign : 合作方的标签，链接封面用
     */

    public int type; //1 开户 2 成交
    public String h5; //H5互动链接
    public String is_browser_inter;
    public String title;
    public String desc;
    public String logo;
    public String color;
    public String sign;
    public String trade;

}
