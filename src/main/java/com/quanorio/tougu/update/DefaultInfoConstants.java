/*
 * Holds shared constants: a default user id and product id, integer type codes for chat content
 * and notifications, request codes for picking a stock or logging in, and a byte limit for
 * live-room picture uploads. Several codes reuse the same number in different groups (1 through 6
 * each appear more than once), so a value only has meaning together with the field that names it.
 */
package com.quanorio.tougu.update;

/**
 * description：常量类
 **/
public class DefaultInfoConstants {


    public static final String DEFAULTUSERID = "default";

    public static final String DEFAULT_LVEVE2_PROID = "6000001";


    public static final int LINK = 2;//链接
    public static final int PRIVATE_VIEW = 3;//内部观点
    public static final int EXPRESSION = 4;//表情
    public static final int LIVE = 5;//"live" 直播
    public static final int PORTFOLIO = 6;//portfolio 操作
    public static final int NormalAudienceGift = 7;//NormalAudienceGift 礼物


    /**
     * The two request codes differ, so a result handler can tell a stock pick from a login.
     */
    public static final int STOCK_REQUEST_CODE = 10001;   //选择股票
    public static final int LOGIN_REQUEST_CODE = 10002;   //登录


    //会话列表未读接口
    public static final int ADVISER = 11;
    /**
     * VIEW and STOCK continue the unread-interface group, and the role codes in it rise in steps
     * of ten (11, 21, 31, 41, 51).
     */
    public static final int VIEW = 1;
    public static final int STOCK = 0;
    public static final int ROOMADMIN = 21;
    public static final int AUDIENCE = 31;
    public static final int OTHER_ADVISER = 41;
    public static final int OTHER_SUPERMAN = 51;

    public static final int NormalSystemNotice = 9;//NormalSystemNotice  系统消息
    public static final int AdviserIdea = 1;// 意见通知类
    public static final int AdviserRequest = 2;// 请求类

    public static final int PublishCombination = 3;//PublishCombination 发布组合
    public static final int PublishInternalReference = 5;//PublishInternalReference 发布内参
    public static final int UpdateCombination = 4;//UpdateCombination  更新组合
    public static final int NormalAudienceIdea = 51;// 意见通知类
    public static final int NormalAudienceRequest = 52;// NormalAudienceRequest 请求类
    public static final int UpdateInternalReference = 6;//UpdateInternalReference 更新内参


    /**
     * 1024 * 1024 = 1,048,576 bytes, one MiB.
     */
    public static final int LIVE_UPLOAD_MAX_PIC_SIZE = 1024 * 1024;



}
