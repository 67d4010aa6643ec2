package com.tech.galvetec.community.bean;

import java.util.List;

/**
 * 回复的人的信息
 */

public class ReplyPersonDataBean {

    //被回复的用户id
    public String replyuser_id;
    //回复用户昵称
    public String user_name;
    //被点赞的帖子id
    public String post_id;
    //楼层
    public int floor;
    //主题内容
    public String message;
    //是否是语音
    public int content_type;//0为文本文字,1为语音
    //是否有图片
    public int is_picture;//1为有图片
    //时间
    public String add_time;
    //富文本内容和背景色
    public List<DetailContentDataBean> content;


    /**
     * attach reuses InvitationPhotoDataBean. content_type here uses 0 and 1, not the 1 and 2 of
     * AttentionDataBean.
     */
    public List<InvitationPhotoDataBean> attach;
}
