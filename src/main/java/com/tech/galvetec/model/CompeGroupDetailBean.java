/*
 * Detail record for one group, with no base class. CompeGroupDetailDataBean carries it as its data
 * body.
 */
package com.tech.galvetec.model;

/**
 * 淘股堂 淘股组 详情 数据类
 */
public class CompeGroupDetailBean {

    public String link_flag;

    /**
     * is_open		是否社交化（返回词段的话界面添加关注取关的功能），1是0否
     * reg_question	社交化的问题（is_open=1有返回）
     * question_privacy	社交化问题私密，0否1是（is_open=1有返回）
     */
    public int is_open;

    public String reg_question;

    public int question_privacy;

    /**
     * 参赛奖励详情（优惠券ID，数量）
     */
    public String part = "";

    /**
     * 淘股组本身name
     */
    public String name;

    /**
     * 淘股组开始时间
     */
    public String starttime;

    /**
     * 淘股组结束时间
     */
    public String endtime;

    public String isMember;

    public int grade;

    /**
     * Nested record of the current user's figures, null until assigned.
     */
    public CompetitionGroupDetailMyInfoBean myInfo;

    public String add_time;

    public String canQuit;

    public String groupId;

    public int type;

    public String user_name;

    /**
     * 淘股组当前状态
     */
    public String zhuangtai;

    /**
     * Like part, introduction and notice, this field starts as "" rather than null. These four
     * stay non-null unless explicitly set to null. The other String fields default to null.
     */
    public String close_tips = "";

    /**
     * 淘股组简介
     */
    public String introduction = "";

    /**
     * 淘股组友情链接标题
     */
    public String notice = "";

    /**
     * 淘股组简介链接
     */
    public String groupIntroUrl;

}
