/*
 * Serializable post summary used in topic lists. It holds author, title, text, flags, counts,
 * follow state and rich content blocks. Here agree_quantity is a String, while it is an int in
 * AttentionDataBean, so code that copies between the two must convert it.
 */
package com.tech.galvetec.community.bean;

import java.io.Serializable;
import java.util.List;

public class NewTopicDataBean implements Serializable {

    //帖子id
    public String post_id;
    //帖子id
    public String thread_id;
    //用户id
    public String user_id;
    //用户昵称
    public String user_name;
    /**
     * 精华帖回复数量
     */
    public String reply_quantity;
    /**
     * 浏览人数
     */
    public String view_quantity;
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
    //帖子时间
    public String add_time;
    //点赞数量
    public String agree_quantity;
    /**
     * 关注状态。1：已关注 0：未关注
     */
    public int isconcer;

    public String nick_name;
    //富文本内容和背景色
    public List<DetailContentDataBean> content;

    /**
     * Starts false until a holder sets it.
     */
    public boolean agreeState = false;

    public int content_type;//1为文字;2为文字+图片

    /**
     * Image attachments, each with a full URL, a small URL and a size.
     */
    public List<InvitationPhotoDataBean> attach;

}
