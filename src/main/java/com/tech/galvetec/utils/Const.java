/*
 * Central holder of app-wide constants: storage paths under a galvetec folder on external storage,
 * broadcast actions and message keys, request codes for permissions and activities, and image file
 * names. All members are static, and the private constructor blocks instances. Several String
 * fields are not final, so they can be reassigned at runtime, while the paths are built once when
 * the class first loads.
 */
package com.tech.galvetec.utils;

import android.os.Environment;

public class Const {

    /**
     * Read once at class initialization; FILEDIR and the other paths are concatenated from it at
     * that moment, so later changes to SDPATH do not reach them.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public static String FILEDIR = SDPATH + "/galvetec/";

    /**
     * Each folder path ends in a slash so a file name can be appended directly, e.g. PhotoPath +
     * IMAGE_FILE_NAME.
     */
    public static String SystemPath = FILEDIR + ".system/";

    public static String PhotoPath = FILEDIR + "photo/";

    public static String RecordPath = FILEDIR + "record/";

    public static String CrashPath = FILEDIR + "crash/";

    public static String TempFilePath = FILEDIR + "temp/";

    /**
     * The same folder as TempFilePath without the trailing slash.
     */
    public static String TempFilePathWithoutSlash = FILEDIR + "temp";

    public static String DB_NAME = "db_history_talrinex.db";

    /**
     * Only the two broadcast actions carry the package prefix; the plain keys that follow have
     * none.
     */
    public static String BROADCAST_COMPETITION = "com.tech.galvetec.broadcast_competition";

    public static String BROADCAST_UPDATE_USER_DATA = "com.tech.galvetec.broadcast_user_data";

    public static String UPDATE_MY_INVITATION = "update_publish_invitation";

    public static String UPDATE_REPLY_INVITATION = "update_reply_invitation";

    public static String REFRESH_CAMP_HOME = "refresh_camp_home";

    public static String UPDATE_STOCK_EDIT = "update_stock_edit";

    public static String HIDE_MAIN_BOTTOM_TAB = "hide_main_bottom_tab";

    public static final String SHOW_MAIN_BOTTOM_TAB = "show_main_bottom_tab";

    public static String TRADE_POSITION_SHOW_MORE = "trade_position_show_more";

    public static String REFRESH_MY_GROUP = "refresh_my_group";

    public static String REFRESH_BOTTOM_MESSAGE = "refresh_bottom_message";

    public static final String IS_SHOW_BOTTOM_AD = "is_show_bottom_ad";

    public static final String IS_HIDE_CAMP = "is_hide_camp";

    public static final String IS_HIDE_OPEN = "is_hide_open";

    public static final String MAIN_BOTTOM_AD_CLICK = "main_bottom_ad_click";

    public static final String SEND_INTO_BACKGROUND_TYPE = "send_background_type";

    public static final String UPDATE_USER_STATUS = "update_user_status";

    // 交易实时行情开关
    public static final String JRJ_HQ_SWITCH_KEY = "is_jrj_hq";

    // 蚁群更新
    public static final String FLAG_CATTLE_PEOPLE_ACTIVITY = "cattle_people_activity";
    // 支付完成进入领取奖励
    public static final String FLAG_UPDATE_CAMP = "pay_finish_update_camp";
    // 支付完成登出隐藏盒子
    public static final String FLAG_UPDATE_HOME_BOX = "pay_finish_update_home_box";

    public static final String KEY_UPDATE_DATA = "update_data";

    private Const() {
    }

    /**
     * Permission request codes run from 1 to 6; the values 1 and 2 recur in REQUESTCODE_TAKE,
     * REQUESTCODE_PICK and NO_DATA_LAYOUT_TYPE below.
     */
    public static final int REQUEST_CALL_PHONE_PERMISSION = 0x1;

    public static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 0x2;

    public static final int REQUEST_CAMERA_PERMISSION = 0x3;

    public static final int REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 0x4;

    public static final int REQUEST_READ_PHONE_STATE_PERMISSION = 0x5;

    // 读写存储permission
    public static final int REQUEST_READ_WRITE_PERMISSION = 0x6;

    public static final int REQUESTCODE_TAKE = 1; // 拍照

    public static final int REQUESTCODE_PICK = 2; // 相册

    /**
     * 4013 is 0xfad, inside the 0xfa1–0xfaf block of topic codes further down.
     */
    public static final int REQUESTCODE_CUTTING = 4013; // 图片裁剪

    /**
     * 相册拍照编辑保存图片名称
     */
    public static final String IMAGE_FILE_NAME = "headImage.jpg";
    public static final String IMAGE_FILE_REPLY = "replyImage.jpg";
    public static final String IMAGE_FILE_PUB = "pubImage.jpg";
    public static final String IMAGE_CAIJIAN_FILE_NAME = "tempImage.jpg"; // 图片裁剪保存名称
    public static final String IMAGE_FOREX_FILE_NAME = "forexImage.jpg"; // 外汇进入图片裁剪保存名称
    public static final String IMAGE_CAIJIAN_GROUP_FILE_NAME = "grouplogoImage.jpg"; // 群裁剪保存名称


    /**
     * 首页banner分享
     */
    public static final int BANNER_SHARE_FLAG = 0x3f4;


    /**
     * 首页关注的老师进入赛事分享图片
     */
    public static final int COMPETITION_SHARE_FLAG = 0x3f5;

    /** 没有数据界面 */
    public static final int NO_DATA_LAYOUT_TYPE = 0x001;

    /** 修改赛事请求和返回码 */
    public static final int CHANGE_COMPETITION_REQUEST_CODE = 0x7d3;
    /**
     * Result code paired with CHANGE_COMPETITION_REQUEST_CODE; 0x7d3 and 0x7d4 are 2003 and 2004.
     */
    public static final int CHANGE_COMPETITION_RESULT_CODE = 0x7d4;

    /** 跳转我参加的比赛 */
    public static final int REQUEST_MY_NEWS = 0x7d1;

    /** 上传买入股票二次确认 */
    public static final int REQUEST_BUY_CHANGE_STOCK = 0x7d5;

    /** 上传卖出股票二次确认 */
    public static final int REQUEST_SELL_CHANGE_STOCK = 0x7d6;

    /** 选择上传的股票 */
    public static final int RESULT_SELECT_STOCK = 0x7d7;

    /** 实际交易进入行情第三方Webview */
    public static final int ACTUAL_JRJ_HQ = 0x7d9;

    /** 实际交易卖出成功进入行情第三方Webview */
    public static final int ACTUAL_SELL_JRJ_HQ = 0x7da;

    /** 从个人主页进入个人中心 */
    public static final int USER_DETAIL_ENTER_MY = 0x7d2;

    /** 用户更改简介 */
    public static final int UPDATE_USER_INTRODUCTION = 0x7d8;

    /**
     * The 0x7d1–0x7e9 codes span decimal 2001–2025, and the decimal codes 2011–2013 declared
     * further down fill the 0x7db–0x7dd gap. A new code in this range should be checked against
     * both forms so that all values stay distinct.
     */
    public static final int HOME_HOT_COMPETITION = 0x7de;

    /** 点击圈子话题类型 */
    public static final int HOME_TYPE_TOPIC = 0x7e3;

    /** 跳转话题类型 */
    // 新的话题
    public static final int NEW_TOPIC_TYPE = 0xfa1;
    // 话题更多
    public static final int TOPIC_MORE_TYPE = 0xfa2;
    // 我的话题中的关注显示
    public static final int MY_COMMUNITY_ATTENTION_TYPE = 0xfa4;
    // 我的话题中的消息
    public static final int MY_COMMUNITY_MESSAGE_TYPE = 0xfa5;
    // 我的话题中的发帖
    public static final int MY_COMMUNITY_POSTING_TYPE = 0xfa6;
    // 我的话题中的回帖
    public static final int MY_COMMUNITY_REPLY_TYPE = 0xfa7;
    // 话题ICON进入我的话题
    public static final int MY_COMMUNITY_TYPE = 0xfa3;
    // 话题一键查看照片
    public static final int LOOK_PUB_PHOTO_FLAG = 0xfab;
    // 用户头像预览
    public static final int LOOK_USER_BIGHEAD = 0xfac;

    /** 交易高级权限登录 */
    public static final int TRADE_MOCK = 0x7e4;

    /** 热门话题 */
    public static final int HOME_HOT_TOPIC = 0x7e2;

    /** 最新赛事 */
    public static final int HOME_NEW_COMPETITION = 0x7e1;


    /** 在主页进入搜索 */
    public static final int HOME_HQ_GO_SEARCH_STOCK = 0x3f1;



    /**
     * 0x3f2; the 0x3ee–0x3f6 codes are decimal 1006–1014.
     */
    public static final int HOME_STOCK_WARN_TOSEARCH = 0x3f2;

    /**
     * 0x3f3 is 1011 and is followed by the banner and competition share flags at 0x3f4 and 0x3f5.
     */
    public static final int HOME_ENTER_CLICK_BUY_WEBVIEW = 0x3f3;



    public static final int HOME_ACCOUNT_ENTER_WEBVIEW_FLAG = 0x3ee;

    /** 进入主页搜索赛事登录 */
    public static final int REQUEST_HOME_SEARCH_COMPE_LOGIN = 0x3ef;

    /** 进入主页搜索专家登录 */
    public static final int REQUEST_HOME_SEARCH_EXPERTS_LOGIN = 0x3f0;


    /** 主页我的赛事登录 */
    public static final int HOME_COMPETITION_LOGIN = 0x7e5;

    // 发起话题是否显示我的话题
    public static final int REQUEST_PUB_INVITATION = 0xbb9;
    /**
     * 0xbba is 3002, the result partner of REQUEST_PUB_INVITATION (3001); the 0xbb9–0xbc4 block
     * runs from 3001 to 3012.
     */
    public static final int RESULT_PUB_INVITATION = 0xbba;

    public static final int USER_POSTING_INVITATION_FLAG = 0xbbb;

    // 回复话题成功的标志
    public static final int USER_REPLY_INVITATION_FLAG = 0xbbc;

    /** 话题详情小部分 */
    public static final int USER_DETAIL_ATTENTION = 0xbbe; // 话题详情关注和取消标志
    public static final int USER_DETAIL_FANS = 0xbbf;// 话题详情粉丝

    /** 选股中当前页 */
    public static final int USER_CHOOSE_STOCK = 0xbc0;

    /** 选股中的股票进入排行榜 */
    public static final int USER_CHOOSE_STOCK_ENTER_DETAIL = 0xbc1;

    /**
     * 0xbc3 and 0xbc4 are 3011 and 3012, skipping 0xbc2.
     */
    public static final int TRADE_REMIND_TAB_SEVEN = 0xbc3;
    public static final int TRADE_REMIND_TAB_HISTORY = 0xbc4;

    /** 社区聊股进入详情 */
    public static final int HOME_COMMUNITY_MESSAGEW_ENTER_MY = 0xfa8;

    /** 社区聊股发布话题 */
    public static final int HOME_COMMUNITY_ENTER_PUB = 0xfa9;

    /**
     * 0xfaa is 4010; the 0xfa1–0xfaf block covers 4001–4015, with 0xfad taken by
     * REQUESTCODE_CUTTING.
     */
    public static final int REQUEST_MORE_PHOTO_PICKER = 0xfaa;

    /** 社区进入聊股说邀请码登录 */
    public static final int REQUEST_TALK_STOCK_INVITATION = 0x7df;

    public static final int RESULT_TALK_STOCK_INVITATION = 0x7e0;

    public static final String IMAGE_CHARGE_DOCUMENTS = "charge_documents";

    /**
     * Written in decimal: 2011 equals 0x7db, within the hex 0x7d1–0x7e9 block.
     */
    public static final int REQUEST_EXTERNAL_STORAGE_CODE = 2011;

    // 适配器判断
    public static final int TALK_STOCK_ADAPTER_TYPE = 2012;
    // Intent传值，跳转页面判断
    public static final int TALK_STOCK_FLAG = 2013;

    /**
     * Request 0xfaf (4015) and result 0xfae (4014) run in descending order, unlike the request and
     * result pairs elsewhere.
     */
    public static final int REQUEST_COMPETITION_DATA_CODE = 0xfaf;
    public static final int RESULT_COMPETITION_DATA_CODE = 0xfae;
    /** 圈子详情关注状态 */
    public static final int EVENT_ATTENTION_STATE = 0x7e8;

    /** 省级推广跳转码 */
    public static final int REQUEST_PROVINCE = 0x7e7;

    /**
     * 0x7e6 is 2022, next to REQUEST_PROVINCE at 2023.
     */
    public static final int REQUEST_UNIVERSITY = 0x7e6;

    /**
     * 0x7e9 (2025) is the highest code in the 2001-range block.
     */
    public static final int REQUEST_WEBVIEW_CODE = 0x7e9;

    /**
     * 0x3f6 is 1014, continuing after the 0x3f4 and 0x3f5 share flags.
     */
    public static final int WEBVIEW_SHOW_TITLE = 0x3f6;


}
