/*
 * Serializable notification payload with type, link, ids, stock fields and text. Each of its
 * String getters returns "" in place of null.
 */
package com.tech.galvetec.bean;

import java.io.Serializable;

public class NotificationDataBean implements Serializable {
    public String msgType;//1：系统消息2：资讯3：跟单 20：投顾上线（free：免费  charge：收费）21：投资 22：讲座 1000:交易通知 1001：站内信

    public String url;//跳转链接 后台推送是什么就显示什么
    public int msgId;//id 为0不显示，否则立即读取
    public String date;// "11-4 16:15",// 时间
    public String id;//老版通知条id
    public String stock_name;//股票名称
    public String stock_code;//股票编号
    public String stock_type;//股票种类
    public String zqlb;//科创板标识,
    public String title = "";
    public String content = "";

    public int webId;// webId - 根据不同枚举值调转,
    /**
     * Each of these getters replaces a null field with "" and stores it back, so after one call
     * the public field itself is non-null as well.
     */
    public String getTitle(){
        title = title == null ? "" : title;
        return title;
    };
    public String getContent(){
        content = content == null ? "" : content;
        return content;
    };
    public String getMsgType(){
        msgType = msgType == null ? "" : msgType;
        return msgType;
    };

    public String getUrl(){
        url = url == null ? "" : url;
        return url;
    };

    public String getDate(){
        date = date == null ? "" : date;
        return date;
    };

    public String getId(){
        id = id == null ? "" : id;
        return id;
    };

}
