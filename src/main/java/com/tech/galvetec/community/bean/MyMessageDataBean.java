package com.tech.galvetec.community.bean;

import java.util.List;

/**
 * 我的私信
 */

public class MyMessageDataBean {

    //发送用户id
    public String user_id;
    //发送用户昵称
    public String user_name;
    //头像
    public String avatar;
    //详情id
    public String info_id;
    //是否是回复语音
    public int content_type;
    //是否是回复语音
    public int old_content_type;
    /**
     * 消息类型。14.精华帖回复提醒 15 收到加精时 16微信关注提醒 17.微信支持提醒 18.当前赠送股票已经禁止交易后 19.系统提醒
     */
    public int type;

    //主题内容
    public String message;
    /**
     * 发送用户的信息
     */
    public String info_brief;
    //时间
    public String add_time;

    /**
     * content and myContent share DetailContentDataBean and are filled independently of each
     * other.
     */
    public List<DetailContentDataBean> content;
    public List<DetailContentDataBean> myContent;
}
