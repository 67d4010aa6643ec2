/*
 * User profile record with follow flag, nickname, avatar, group and registration data, follower
 * and post counts, rates and team membership. Fans, thread_num and post_num are ints, while
 * follows and every rate are Strings, so any math on the rates needs parsing first.
 */
package com.tech.galvetec.community.bean;

/**
 * 获取用户详情
 */

public class UserDetailInvitationDataBean {

    /**
     * 是否关注
     * 1.关注  0.不关注
     */
    public int isFollow;
    //用户昵称
    public String nick;
    //头像
    public String avatar;
    /**
     * 证券营业部组id
     */
    public String group_id;

    //注册时间
    public String regdate;
    //证券营业部名称
    public String clear_time;
    //签名
    public String introduction;

    /**
     * 粉丝数量
     */
    public int Fans;

    /**
     * 帖子数量
     */
    public int thread_num;

    /**
     * 发帖数量
     */
    public int post_num;

    /**
     * 微家庭
     */
    public String web_id;

    /**
     * 营业部排名
     */
    public String new_phb;

    /**
     * 月收益率
     */
    public String lastmonthup;

    /**
     * 周收益率
     */
    public String lastweekup;

    /**
     * 总收益率
     */
    public String zongup;

    /**
     * Kept as Strings like the rates above.
     */
    public String successup;

    public String yingdp;

    public String zixuangu;
    /**
     * 最后一次交易时间
     */
    public String lasttradedate;

    /**
     * 关注数量
     */
    public String follows;

    /**
     * 所在战队（group_id、web_id）
     */
    public UserDeatilTeamBean teams;

}
