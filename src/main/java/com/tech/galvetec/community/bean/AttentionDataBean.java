package com.tech.galvetec.community.bean;

import java.util.List;

/**
 * 关注
 */

public class AttentionDataBean {
    //帖子id
    public String post_id;
    //帖子id
    public String thread_id;
    //用户id
    public String user_id;
    //用户昵称
    public String user_name;
    //头像
    public String avatar;
    //标题
    public String title;
    //内容
    public String message;
    //是否是置顶
    public int is_top;
    //是否是精华
    public int is_digest;
    //是否有图片
    public int is_picture;
    //是否是问答
    public int is_topic;

    /**
     * 精华帖回复数量
     */
    public String reply_quantity;
    //帖子时间
    public String add_time;
    //点赞数量
    public int agree_quantity;

    /**
     * Defaults to true, while agreeState starts false.
     */
    public boolean isCheck = true;

    //楼层
    public int floor;
    /**
     * 浏览人数
     */
    public String view_quantity;

    //富文本内容和背景色
    public List<DetailContentDataBean> content;


    public boolean agreeState = false;

    public int content_type;//1为文字;2为文字+图片

    public List<InvitationPhotoDataBean> attach;

    /**
     * 回复的人的列表
     */
    public ReplyPersonDataBean reply;
    /**
     * A boolean here, while PostingDetailsListBean.isFavorite is an int using 0 and 1.
     */
    public boolean isFavorite;
}
