/*
 * Entry in a follow or follower list. It holds user id, nickname, avatar, total and weekly return
 * strings, a follow flag, a group id and the fields naming the followed user.
 */
package com.tech.galvetec.model;

public class AttentionFansDataBean {

    /**
     * 用户id
     */
    public String user_id;

    /**
     * 用户昵称
     */
    public String user_name;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 总收益
     */
    public String zongup;
    /**
     * 本周收益
     */
    public String successup;

    /**
     * 是否关注 1：已关注 0：未关注
     */
    public int isconcer;

    /**
     * 证券营业部组id
     */
    public String group_id;

    /**
     * 个人的website缩尾
     */
    public String concern_user_id;

    /**
     * 个人的website缩尾
     */
    public String concerner_gid;

    /**
     * 个人的website
     */
    public String concern_user_name;
}
