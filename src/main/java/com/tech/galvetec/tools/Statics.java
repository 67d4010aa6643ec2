/*
 * Collects the app's network constants: base addresses read from configuration, relative endpoint
 * names, integer request tags, timeouts and keys for locally saved login data. The base addresses
 * are resolved once, when the class is first initialized, through LUtils.getAppKeyValue and
 * GalveTecTools.getappCurrentDomainConfig with the application context, so that context must
 * already exist by then. Addresses built from a base are concatenated at that same moment and keep
 * the value they saw. Endpoint strings carry no host; the caller joins them to a base. Tags pair
 * with endpoints by matching names such as TAG_MY_USERINFO and MYUSERINFO, but nothing in the code
 * links them.
 */
package com.tech.galvetec.tools;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.utils.LUtils;

/**
 * Static initializers run in textual order, so a field built from another one (the payment
 * addresses, URL_COMPETITION_SHARE) must stay below the field it reads. Referring by simple name
 * to a field declared later is a compile error, and a qualified reference to it would read null
 * and produce a string that starts with "null".
 */
public class Statics {
/**
 * Relative endpoint name with no host; the request that uses it is tagged
 * SET_MARKET_OVERLAY_OFFSET (1113).
 */
public static final String _INF_URL_MARKET_OVERLAY_OFFSET = "position";
/**
 * A static final String with a literal value is a compile-time constant, so it is copied into
 * every class that reads it. Changing any literal endpoint here means rebuilding those classes
 * too, unlike the configuration-derived fields, which are read at run time.
 */
public static final String _INF_URL_MARKET = "quotation";
/** 获取配置信息 */
public static final String INF_URL_CLICKTOWIN_GETCONFIG = LUtils
		.getAppKeyValue(MyApplication.getContext(), "CONFIG_URL");
// ---------------------- ---------------------- 应用服务器参数
// ---------------------- ----------------------

public static final String CONFIG_COPY = LUtils.getAppKeyValue(
		MyApplication.getContext(), "CONFIG_COPY_URL");

/**
 * H5 和原生交互的 文件夹
 * 
 */
public static String H5_DEFAULT_URL = GalveTecTools.getappCurrentDomainConfig(
		MyApplication.getContext(), "APP_WWW_H5_URL", "H5_DEFAULT_URL")
		+ "H5/";

/**
 * 应用服务器日志路径
 */
public static String LOG_URL = GalveTecTools.getappCurrentDomainConfig(
		MyApplication.getContext(), "APP_LOG_URL", "LOG_DEFAULT_URL")
		+ "Home/APP/";
/**
 * 应用服务器PHP支持路径
 */
public static String URL_PHP = GalveTecTools.getappCurrentDomainConfig(
		MyApplication.getContext(), "app_current_domainconfig",
		"DEFAULT_URL")
		+ "Home/APP/";

/**
 * 点点赚服务器路径：the same base as ClickToWinApiUrl.BASEDDZURL.
 */
public static String BASEURL_CLICKTOWIN = com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl.BASEDDZURL;

/** 富友支付的返回页（homeurl）和通知地址（backurl）：Level-2 购买与点点赚充值 */
public static final String URL_FUYOU_LEVELTWO_HOMEURL = URL_PHP + "fuyouHome/type/level2";
/**
 * Built from URL_PHP once, during class initialization, and never rebuilt. If URL_PHP is
 * reassigned later, this address keeps the old base. With a configured base B, it reads B +
 * "Home/APP/fuyouNotify/type/level2"; no separator is added between the parts, so the base must
 * end with its own slash.
 */
public static final String URL_FUYOU_LEVELTWO_BACKURL = URL_PHP + "fuyouNotify/type/level2";
/**
 * Same return-page pattern as the Level-2 homeurl, with the type segment "charge" instead of
 * "level2". It is frozen at initialization in the same way.
 */
public static final String URL_FUYOU_CLICKTOWINCHARGE_HOMEURL = URL_PHP + "fuyouHome/type/charge";
/**
 * Notify counterpart of the line above. The "type" segment is the only part that differs from
 * URL_FUYOU_LEVELTWO_BACKURL, so both rely on the same URL_PHP base.
 */
public static final String URL_FUYOU_CLICKTOWINCHARGE_BACKURL = URL_PHP + "fuyouNotify/type/charge";

/**
 * Takes the configured value unchanged. No path suffix is appended, unlike H5_DEFAULT_URL, LOG_URL
 * and URL_PHP above, so this value must already point at the final location.
 */
public static String CAMP_H5_URL = GalveTecTools.getappCurrentDomainConfig(
		MyApplication.getContext(), "camp_url", "CAMP_DEFAULT_URL");

/**
 * Like CAMP_H5_URL, used exactly as configured with nothing appended. It is not final, so other
 * code can replace it at run time.
 */
public static String M_H5_URL = GalveTecTools.getappCurrentDomainConfig(
		MyApplication.getContext(), "APP_M_H5_URL", "M_H5_DEFAULT_URL");

/**
 * Not final, so it can be changed at run time, and readers see the current value. It is three
 * times the 30000 used by the socket timeouts below.
 */
public static int VALUE_HTTP_TIMEOUT = 90000;

// ---------------------- ---------------------- Static参数
// ---------------------- ----------------------
// 设置TimeOut请求时间参数
public static final int SOCKET_TIMEOUT = 30000;
/**
 * Holds the same 30000 as SOCKET_TIMEOUT but is a separate constant, so either one can be tuned
 * without touching the other.
 */
public static final int MYPOSITION_SOCKET_TIMEOUT = 30000;

// ---------------------- ---------------------- RequestWhat Statics 参数 与 RequestTag
// ----------------------
/** 版本更新 */
public static final int TAG_VERSIOON = 1001;
/** 我的话题 */
public static final int TAG_NEW_TOPIC = 1002;
/** 板块分类 */
public static final int TAG_TOPIC_TYPE = 1003;
/** 发表帖子 */
public static final int TAG_PUB_INVITATION = 1004;
/** 我的帖子 */
public static final int TAG_MY_POSTING = 1005;
/** 我的回复 */
public static final int TAG_MY_REPLY = 1006;
/** 我的关注 */
public static final int TAG_MY_ATTENTION = 1009;

/** 帖子详情基本信息和描述 */
public static final int TAG_POSTING_DETAILS = 1011;

/** 帖子详情发帖人基本信息和曝光人数 */
public static final int TAG_POSTING_BOTTOM_DETAILS = 1086;
/** 回帖 */
public static final int TAG_REPLY_INVITATION = 1012;
/** 楼层回帖 */
public static final int TAG_REPLY_INVITATION_FLOOR = 1087;
/** 帖子详情回帖 */
public static final int TAG_REPLY_INVITATION_DETAILS = 1013;
/** 我的消息 */
public static final int TAG_MY_MESSAGE = 1008;
/** 我的提醒---消息通知 */
public static final int TAG_MESSAGE_NOTICE = 1014;
/** 系统推送 */
public static final int TAG_SYSTEM_PUSH = 1018;
/** 查看用户资料 */
public static final int TAG_USER_INVITATION = 1017;
/** 用户关注和粉丝 */
public static final int TAG_USER_ATTENTION_FANS = 1026;
/** 用户交易信息 */
public static final int TAG_TRADE_USERINFO = 1021;
/** 是否有新消息 */
public static final int TAG_IF_HAVA_NEWS = 1020;
/** 统计点击次数 */
public static final int TAG_COUNT_DDCL_CLICK_NUM = 1179;

/** 分类下面的数据 */
public static final int TAG_TOPIC_TYPE_DETAILS = 1010;
/**
 * The tags from here on have no Javadoc. Each is named after its endpoint: this one goes with
 * TRADE_USER_POSITION ("stockPosition"). A new tag must not reuse any value already declared
 * anywhere in this class, or two responses become indistinguishable.
 */
public static final int TAG_USER_POSITION = 1022;
public static final int TAG_USER_CLEAR_POSITION = 1023;
/**
 * Goes with TRADE_USER_BEFORE_BUY ("stockBuy"); the names are spelled differently, so search by
 * value, not by name.
 */
public static final int TAG_USER_BEFOER_BUY = 1024;
public static final int TAG_USER_STOCKDETAILS = 1028;
public static final int TAG_USER_CLSTOCKDETAILS = 1029;
public static final int TAG_TODAY_TRADE = 1030;
public static final int TAG_TODAY_ENTRUST = 1031;
public static final int TAG_HISTORY_TRADE = 1032;
public static final int TAG_ENTRUST_LIST = 1033;
public static final int TAG_DO_REVOKE = 1034;
public static final int TAG_MY_CHOOSESTOCK = 1035;
public static final int TAG_HOTSTOCK = 1036;
public static final int TAG_DO_STOCK_BUY = 1037;
public static final int TAG_USER_BEFOER_SELL = 1038;
/**
 * Goes with TRADE_DO_STOCK_SELL ("doStockSell"), while 1038 above goes with the "stockSell"
 * request that runs before it.
 */
public static final int TAG_DO_STOCK_SELL = 1039;
public static final int TAG_ALL_HISTORY_TRADE = 1040;
public static final int TAG_MY_COMPETITION = 1041;
public static final int TAG_USER_PROPERTY_RUN_CHART = 1042;
public static final int TAG_HANGQING_LIST = 1043;
public static final int TAG_HANGQING_DETAILS = 1044;
public static final int TAG_ADD_MYCHOOSE = 1045;
public static final int TAG_REMOVE_MYCHOOSE = 1046;
public static final int TAG_LOGOUT = 1052;
public static final int TAG_GOODPLAYER = 1053;
/**
 * Goes with URL_TRACK_REMIND ("pushLog"). URL_NIUREN_DYNAMIC has the same path, so only this tag,
 * and not the endpoint, tells this response apart from one tagged TAG_NIUREN_DYNAMIC (1149).
 */
public static final int TAG_TRCK_REMIND = 1055;
public static final int TAG_MY_USERINFO = 1069;
public static final int TAG_MY_INTRO_INFO = 1070;
public static final int TAG_SEARCH_EXPERTS = 1074;
public static final int TAG_SUBMIT_MYCHOOSE = 1075;
public static final int TAG_DELETE_MYCHOOSE = 1076;
public static final int TAG_TOP_MYCHOOSE = 1077;
public static final int TAG_BUTTOM_MYCHOOSE = 1078;
public static final int TAG_MYCOLLECT = 1082;
public static final int TAG_REMOVE_MYCOLLECT = 1083;
public static final int TAG_HISTORYLOOK_STOCK = 1084;
/**
 * Goes with URL_SHARE_ACCOUNT ("shareStats").
 */
public static final int TAG_SHARE_ACCOUNT = 1088;
public static final int TAG_URL_CONFIGER = 1104;
public static final int TAG_DELETE_TIREAD_REPLY = 1114;
public static final int TAG_GET_STOCK_REMIND = 1115;
public static final int TAG_REGIST_GETCODE = 1117;
public static final int TAG_ASSET_ANALYZE = 1120;
public static final int TAG_MY_STOCKREMINDS = 1121;
public static final int TAG_DELETE_WARN = 1122;
public static final int TAG_STOCK_RANK = 1123;
public static final int TAG_USER_IP_ADDRESS = 1124;
public static final int TAG_ADD_CONCERN_EXPERT = 1126;
public static final int TAG_REMOVE_CONCERN_EXPERT = 1127;
public static final int TAG_USER_ADVICE = 1128;
public static final int TAG_GET_MANAGER_DATA = 1138;
public static final int TAG_ME_GO_ANSWER = 1141;
public static final int TAG_CITY_POSITION = 1144;
public static final int TAG_ACTIVATION_USER = 1146;
/**
 * Shares its "pushLog" path with TAG_TRCK_REMIND (1055), so any handler must branch on the tag.
 */
public static final int TAG_NIUREN_DYNAMIC = 1149;
public static final int TAG_NIUREN_LIST = 1150;
public static final int TAG_SELL_POSITION = 1152;
public static final int TAG_URL_INFORMATION = 1153;
public static final int TAG_URL_GREAT_MAN = 1154;
public static final int TAG_URL_HOT_STOCK = 1155;
public static final int TAG_URL_CHOOSE_SIGNAL = 1156;
public static final int TAG_URL_GET_HOT = 1167;
public static final int TAG_URL_ONE_KEY_ADD = 1168;
public static final int TAG_URL_SEARCH = 1169;
public static final int TAG_URL_MORE_HOT_STOCK = 1170;
public static final int TAG_URL_SEARCH_HISTORY = 1171;
public static final int TAG_URL_GET_SCHOOL = 1172;
public static final int TAG_URL_GET_PROVINCE = 1173;
public static final int TAG_URL_CONFIGER_COPY = 1174;
public static final int TAG_URL_ALL_BUY_SIGNAL = 1175;
public static final int TAG_URL_SIGNAL_AUTH = 1176;
public static final int TAG_URL_TODAY_CHOOSE_SIGNAL = 1177;
public static final int TAG_URL_FEEDBACK_LIST = 1178;
public static final int TAG_TRADE_SELECT_COMPETITION = 1181;
/**
 * Goes with URL_CODE_LOGIN_FINISH ("telLoginReg").
 */
public static final int TAG_CODE_LOGIN_FINISH = 1182;
public static final int TAG_TOP_SEARCH = 1184;
public static final int TAG_USER_DETAILS_TRADE_INFO = 1191;
public static final int TAG_SEARCH_RAPID_CATTLE = 1192;
public static final int TAG_TRADE_COMPE_RANK = 1195;
public static final int TAG_TRADE_INFO_FRFRESH_AUTO = 1197;
public static final int TAG_TRADE_POSITION_FRFRESH_AUTO = 1198;
public static final int TAG_TRADE_MESSAGE_REMIND = 1199;
public static final int TAG_HOME_CAMP = 1202;
public static final int TAG_HOME_CAMP_MINE = 1203;
public static final int TAG_CHOOSE_INDEX_HQ = 1204;
public static final int TAG_HOME_CAMP_LIST = 1205;
public static final int TAG_TRADE_POSITION_SHARE = 1207;
/**
 * Starts a second numbering block, 2001 to 2007, apart from the 1001-1208 range used by the other
 * tags. New values must avoid both ranges.
 */
public static final int TAG_ALL_OPEN_ACCOUNT = 2001;
/**
 * Goes with URL_CODE_LOGIN_FINISH by name only. The code-login request also has
 * TAG_CODE_LOGIN_FINISH (1182), so check which tag the caller actually sends.
 */
public static final int TAG_URL_CODE_LOGIN = 2002;
public static final int TAG_URL_CHECK_USER_NAME = 2003;
public static final int TAG_URL_FORGET_PWD = 2004;
public static final int TAG_URL_CENTER_INFO = 2005;
public static final int TAG_URL_MY_PEOPLE_ATTENTION = 2006;
public static final int TAG_URL_ADD_ATTENTION_MORE = 2007;

/**
 * No TAG_ prefix, but these eight values, 1106 to 1113, sit inside the same numbering as the tags,
 * between 1104 and 1114, so they are handled as request tags. This one goes with GETALITOKEN
 * ("getOssToken").
 */
public static final int GET_ALI_TOKEN = 1106;
public static final int SET_ALIOSS_RESULT = 1107;
/**
 * Goes with URL_CHECK_ISBIND ("checkAccount").
 */
public static final int SET_CHECK_ISBIND = 1108;
/**
 * Goes with URL_BIND_ACCOUNT ("bindNewAccount").
 */
public static final int SET_BIND_NEW_ACCOUNT = 1109;
public static final int SET_BIND_OLD_ACCOUNT = 1110;
/**
 * Goes with URL_LOGIN ("login").
 */
public static final int SET_LOGIN = 1111;
public static final int SET_MYNEWS = 1112;
/**
 * Goes with _INF_URL_MARKET_OVERLAY_OFFSET ("position") near the top of the class.
 */
public static final int SET_MARKET_OVERLAY_OFFSET = 1113;

/** 本地保存的登录信息 */
public static final String SHARE_USER_LOG = "cofoo_u_login";
/**
 * Key inside the SHARE_USER_LOG store. Changing any of these key strings means values already
 * saved under the old key are no longer found.
 */
public static final String SHARE_USER_NAME = "username";
public static final String SHARE_USER_PWD = "pwd";
/**
 * Key for the stored logged-in flag, kept next to the saved name and password keys.
 */
public static final String SHARE_USER_ISLOGIN = "islogin";
/**
 * Key for the remember-password choice; it is stored beside SHARE_USER_PWD in the same store.
 */
public static final String SHARE_IS_REMEMBER_PWD = "isRememberPwd";
/*
 * --------------------TagForUrl
 * ----------------------------------------------------------------------------
 * -----------------
 */
/** 版本更新 */
public static final String URL_VERSIOON = "version";
/** 我的话题 */
public static final String URL_NEW_TOPIC = "hotThread";
/** 板块分类 */
public static final String URL_TOPIC_TYPE = "threadCate";
/** 分类下面的数据 */
public static final String URL_TOPIC_TYPE_DETAILS = "cateDetail";
/** 发表帖子 */
public static final String URL_PUB_INVITATION = "addThread";
/** 我的帖子 */
public static final String URL_MY_POSTING = "myThread";
/** 我的回复 */
public static final String URL_MY_REPLY = "myPost";
/** 我的关注 */
public static final String URL_MY_ATTENTION = "followThread";
/** 帖子详情 */
public static final String URL_POSTING_DETAILS = "threadDetail";
/** 帖子分享 */
public static final String URL_INVITATION_SHARE = "threadDetail/tid/";
/** 比赛分享页，后接 group_id */
public static String URL_COMPETITION_SHARE = H5_DEFAULT_URL + "competitionDetail/gid/";
/** 帖子点赞 */
public static final String URL_INVITATION_AGREE = "addAgree";
/** 帖子举报 */
public static final String URL_INVITATION_REPORT = "addInform";
/** 删除帖子或回复 */
public static final String URL_DELETE_THREAD_REPLY = "delThreadOrPost";
/** 回复帖子 */
public static final String URL_REPLY_INVITATION = "addPost";
/** 回复帖子 带详情 */
public static final String URL_REPLY_INVITATION_DETAILS = "postDetail";
/** 我的消息 */
public static final String URL_MY_MESSAGE = "myNotice";
/** 我的提醒消息通知列表 */
public static final String URL_MESSAGE_NOTICE = "myNoticeNew";
/** 查看用户资料 */
public static final String URL_USER_INVITATION = "userDetail";
/** 用户头像更新 */
public static final String URL_USER_HEAD_IMAGE = "upload_avatar";
/** 推送记录 */
public static final String URL_TRACK_REMIND = "pushLog";

/** 注册协议 */
public static final String URL_REGISTER_RULE = "regProtocol?is_head=1";
/** 注册 */
public static final String URL_FINISH_REGIST = "register";
/** 登录 */
public static final String URL_LOGIN = "login";
/** 验证码登录 */
public static final String URL_CODE_LOGIN_FINISH = "telLoginReg";
/** 检查用户名 */
public static final String URL_CHECK_USER_NAME = "checkUsername";
/** 检查是否已绑定账户 */
public static final String URL_CHECK_ISBIND = "checkAccount";
/** 绑定新账户 */
public static final String URL_BIND_ACCOUNT = "bindNewAccount";
/** 绑定已有账户 */
public static final String URL_BIND_OLD_ACCOUNT = "bindOldAccount";

/** 登出 */
public static final String URL_LOGOUT = "logout";

/** 首页处获取底部热门讨论的列表 */
public static final String URL_HOT_STOCK = "stock_rank";

/** 添加一键关注列表 */
public static final String URL_ADD_ATTENTION_MORE = "onekeyconcern";

/** 更多热门股票 */
public static final String URL_MORE_HOT_STOCK = "stock_popular";

/** 首页处获取底部最新资讯的列表 */
public static final String URL_INFORMATION = "consultart";

/** 首页处获取底部牛人的列表 */
public static final String URL_GREAT_MAN = "greatman";

/** 随机热门股票 */
public static final String URL_GET_HOT = "randStock";

/** 当日交易信号 */
public static final String URL_TODAY_CHOOSE_SIGNAL = "get_zx_list";

/** 自选股历史交易信号 */
public static final String URL_CHOOSE_SIGNAL = "zx_mmxh_his";

/** 是否显示当日交易信号的权限 */
public static final String URL_SIGNAL_AUTH = "stock_hqauth";

/** 牛人列表筛选牛人 */
public static final String URL_SCREENT_NIUREN = "filterNiuren";

/** 热门搜索赛事 */
public static final String URL_TOP_SEARCH = "hotSearchContest";

/** 所有买卖信号 */
public static final String URL_ALL_BUY_SIGNAL = "mmxh";

/** 判断是否可以开户 */
public static final String URL_ALL_OPEN_ACCOUNT = "real_trad";
/** 获取自选股 */
public static final String URL_CHECK_OPTIONAL_STOCK = "checkOptionalStock";

/** 发表问答 */
public static final String URL_RELEASE_QUESTION = "questionPost";

/** 发表回答 */
public static final String URL_RELEASE_ANSWER = "answerPost";

/** 问答投票 */
public static final String URL_ANSWER_DETAILS_HELP = "askVote";

/** 获取市 */
public static final String URL_ASK_CITY_LIST = "getArea";

/** 搜索市 */
public static final String URL_ASK_CITY_SEARCH = "searchArea";
/** 我的问答列表 */
public static final String URL_MY_QUESTION = "myAsk";

/** 我的回答列表 */
public static final String URL_MY_ANSWER = "myAnswer";

/** 我去回答列表 */
public static final String URL_ME_GO_ANSWER = "myToAnswer";

/** 我的提问通知列表 */
public static final String URL_MY_QUESTION_NOTICE = "myAskNotice";

/** 问答详情页面 */
public static final String URL_ANSWER_DETAILS = "askView";

/** 查询省份列表 */
public static final String URL_GET_PROVINCE = "getProvince";

/** 查询学校列表 */
public static final String URL_GET_SCHOOL = "getSchool";

/*
 * 实时行情------------------------------------------------------------------
 * -------------
 */

/** 搜索 */
public static final String URL_SEARCH = "newsearch";
/** 搜索历史 */
public static final String URL_SEARCH_HISTORY = "searchhistory";
/** 首页搜索 */
public static final String HOME_SEARCH = "search";
/** 自选股页面指数行情 */
public static final String URL_CHOOSE_INDEX_HQ = "zxgPageHq";

/** 自选股拼接参数 */
public static final String URL_SUBMITMYCHOOSE = "optZixuangu";
/** 股票详情 */
public static final String TRADE_USER_STOCKDETAILS = "stockDetail";
/** 全部委托 */
public static final String TRADE_ALL_HISTORY_TRADE = "allEntrust";
/** 进入联赛热门 */
public static final String TRADE_HOT_STOCK = "glamorStock";
/** 用户交易信息 */
public static final String TRADE_USER_INFO = "tradeUserinfo";
/** 持仓 */
public static final String TRADE_USER_POSITION = "stockPosition";
/** 他们操作清仓的股票 */
public static final String TRADE_USER_CLSTOCKDETAILS = "clearDetail";
/** 分享统计 */
public static final String URL_SHARE_ACCOUNT = "shareStats";
/** 日常交互类--------------------------------------------状态查询 */
/**
 * 我的自选
 * */
public static final String TRADE_MY_CHOOSESTOCK = "optionalStock";
/**
 * 股票委托查询
 * */
public static final String TRADE_ENTRUST_LIST = "revokeList";
/**
 * 股票交易买入
 * */
public static final String TRADE_DO_STOCK_BUY = "doStockBuy";
/**
 * 股票交易卖出
 * */
public static final String TRADE_DO_STOCK_SELL = "doStockSell";
/**
 * 撤单
 * */
public static final String TRADE_DO_REVOKE = "doRevoke";
/**
 * 购买股票之前
 * */
public static final String TRADE_USER_BEFORE_BUY = "stockBuy";

/**
 * 出售股票之前
 * */
public static final String TRADE_USER_BEFORE_SELL = "stockSell";

/**
 * 行情页面
 */
public static final String TRADE_HANGQING_LIST = "hangqing";

/**
 * 历史交易
 */
public static final String TRADE_HISTORY_TRADE = "historyList";
/**
 * 修改密码
 */
public static final String IF_changPWD = "modifyPassword";
/**
 * 找回密码 修改登录密码
 */
public static final String URL_FORGET_PWD = "newfindPassword";
/**
 * 调仓提醒
 */
public static final String IF_PUSHWIDELOG = "pushwidelog";
/**
 * 今日委托
 */
public static final String TRADE_TODAY_ENTRUST = "entrustList";
/**
 * 今日成交记录
 */
public static final String TRADE_TODAY_TRADE = "turnoverList";
/**
 * 历史成交记录
 */
public static final String TRADE_HISTORYLOOK_STOCK = "historyStock";

/**
 * 清仓
 * */
public static final String TRADE_USER_CLEAR_POSITION = "clearPosition";
/**
 * 牛人搜索标签
 * */
public static final String SEARCH_CATTLE_RAPID = "people_search_tag";

/**
 * 赛事排行
 * */
public static final String IF_GROUPRANK = "grouprank";

/**
 * 用户留言
 * */
public static final String IF_adviceReport = "feedBack";
/**
 * 留言列表
 * */
public static final String URL_FEEDBACK_LIST = "feedBackList";

/**
 * 获取用户信息
 * */
public static final String MYUSERINFO = "myUserInfo";
/**
 * 是否有新通知
 * */
public static final String IF_IFHAVENEWS = "myAllNewMsg";

/**
 * 获取我的交易信息中的各项收益综合
 * */
public static final String IF_GROUPDETAIL = "groupDetail";

/**
 * 获取我的交易信息中的各项收益综合时间段的选择
 * */
public static final String IF_YINGLILV = "yinglilv";

/**
 * 获取我的所有关注对方
 * */
public static final String IF_myConcern = "myConcern";
/**
 * 我的粉丝
 * */
public static final String IF_fans = "myFans";
/**
 * 加入赛事
 * */
public static final String IF_joinGroup = "joinUserGroup";
/**
 * 应用分享地址
 * */
public static final String URL_SHARE_APP = "http://a.app.qq.com/o/simple.jsp?pkgname=com.tech.galvetec";

/**
 * 关于我们 地址
 * */
public static final String URL_ABOUT_US = "Public/kf-about.html?is_head=1";
/**
 * 免责条款
 * */
public static final String URL_PRIVACY_RULE = "kf-agreement.html?is_head=1";
/**
 * 股票帮助
 * */
public static final String URL_STOCK_HELP = "Pedia/more.html";
/**
 * 联系我们
 * */
public static final String URL_CONTRACT_US = "contact_us.html?is_head=1";

/**
 * 在线咨询 地址
 * */
public static final String URL_ONLINE_HELP = "kf-help.html?is_head=1";

/**
 * 用户资产走势图
 */
public static final String USER_PROPERTY_RUN_CHART = "newZst";

/** 资产分析 */
public static final String URL_ASSET_ANALYZE = "userStats";

/** 人气牛人 */
public static final String IF_RENQI = "renqi";
/** 推荐牛人 */
public static final String IF_RECOMMEND = "recommend_niuren";
/** 牛人 */
public static final String IF_NIUREN = "niuren";
/** 牛人委托 */
public static final String IF_NIUREN_ENTRUST = "niuren_entrust";
/** 稳健牛人 */
public static final String IF_WENJIAN = "wenjian_niuren";
/** 添加自选股 **/
public static final String IF_addchoose = "addZixuangu";
/** 移除自选股 **/
public static final String IF_removechoose = "removeZixuangu";

/** banner页面 **/
public static final String IF_BANNERURL = "banner";

/** 活跃牛人 */
public static final String IF_ACTIVENIUREN = "active_niuren";

/** 添加关注 */
public static final String IF_addConcern = "addConcern";
/** 取消关注 */
public static final String IF_removeConcern = "removeConcern";

/** 添加关注 URL */
public static final String URL_ADDCONRN = "addConcern";

/** 取消关注 URL */
public static final String URL_REMOVECONRN = "removeConcern";

/** 东莞同花顺 */
public static final String URL_DONG_GUAN_TRADE = "https://8.dgzq.com.cn/trade/m1/trade/index.html?&LY=014170";

/** 东莞证券 开户 */
public static final String URL_DONG_GUAN_OPEN_ACCOUNT = "http://m.dgzq.com.cn/kh/m/open_main_tab_selector/index.html?camera=1&recommand_id=014170#!/account/msgVerify.html";

/** 新时代证券 开户 */
public static final String URL_NEW_TIMES_OPEN = "http://sjkh.e95399.com/p/kfw/";

/** 新时代证券 交易 */
public static final String URL_NEW_TIMES_TRADE = "https://h5sj.xsdzq.cn/xsd_webapp/login";

/** 培训课程 */
public static final String URL_TRAINING_COURSE = "Camp/lLesson?source=wode";

/**
 * Goes with TAG_USER_DETAILS_TRADE_INFO (1191).
 */
public static final String USER_DETAILS_TRADE_INFO = "homePageTradingInfo";

/** 牛人动态 */
public static final String URL_NIUREN_DYNAMIC = "pushLog";

/**
 * 获得用户手机IP地址
 */
public static final String URL_GET_USER_IP_ADDRESS = "updateUserInfo";
/**
 * 根据IP定位城市
 */
public static final String URL_CITY_POSITION = "ipPosition";
/**
 * 查看用户信息
 */
public static final String URL_MY_CENTER_INFO = "myLogininfo";
/**
 * 获得用户手机IP地址标签
 */
public static final int TAG_GET_USER_IP_ADDRESS = 1125;

/** 切换用户的赛事和比赛 */
public static final String URL_SWITCH_MY_COMPETITION = "tradeGroupNew";

/** 股票排行 */
public static final String URL_STOCK_RANK = "stockRank";

/** 股票提醒 */
public static final String URL_MY_STOCKREMINDS = "alertStockLog";

/** 预约非会员 */
public static final String URL_GET_MANAGER_DATA = "reserveView";

/** 提交预约 */
public static final String URL_SUBMIT_APPOINTMENT = "reservePost";

/** 我的收藏 */
public static final String URL_MYCOLLECT = "myFavorite";

/** 激活用户 */
public static final String URL_ACTIVATION_USER = "setMember";

/** 统计点击次数 */
public static final String URL_COUNT_DDCL_CLICK_NUM = "statisticsUserData";

/**
 * 问答投票 标签
 */
public static final int TAG_ANSWER_DETAILS_HELP = 1135;

/** 发表问答 */
public static final int TAG_RELEASE_QUESTION = 1137;

/** 发表回答 */
public static final int TAG_RELEASE_ANSWER = 1136;

/** 提交预约 */
public static final int TAG_SUBMIT_APPOINTMENT = 1139;

/** 问答详情页面 */
public static final int TAG_ANSWER_DETAILS = 1134;

/** 获取市 */
public static final int TAG_ASK_CITY_LIST = 1132;

/** 搜索市 */
public static final int TAG_ASK_CITY_SEARCH = 1133;

/** 获取分类名称 */
public static final int TAG_ASK_TYPE = 1129;

/** 问答列表 */
public static final int TAG_ASK_LISK = 1130;

/** 搜索问答列表 */
public static final int TAG_ASK_SEARCH = 1131;

/** 我的问答列表 */
public static final int TAG_MY_QUESTION = 1140;

/** 我的回答列表 */
public static final int TAG_MY_ANSWER = 1142;

/** 我的提问通知列表 */
public static final int TAG_MY_QUESTION_NOTICE = 1143;

/**
 * A fixed literal, not read from configuration like the base addresses, so it can only be changed
 * by rebuilding the app.
 */
public static final String SAS_CONTENT_KEY = "moneyaaa";

/**
 * Goes with GET_ALI_TOKEN (1106).
 */
public static final String GETALITOKEN = "getOssToken";

// 参数----------------------------------------------------------------

public static final String CHECK_SECURITY_CODE = "checkCode";
/**
 * Goes with TAG_SEND_SECURITY_CODE (1058). CHECK_SECURITY_CODE above goes with
 * TAG_CHECK_SECURITY_CODE (1059).
 */
public static final String SEND_SECURITY_CODE = "sendMessage";
public static final String SEND_REGIST_STEPFIRST = "register_step1";
/**
 * Goes with TAG_GET_GROUP_NOTICE (1118).
 */
public static final String URL_GET_GROUP_NOTICE = "groupNotice";
/**
 * Goes with TAG_PK_RESULT (1193).
 */
public static final String URL_PK_RESULT = "HomepagePk";
/**
 * Goes with TAG_BUY_SELECT_GROUP (1194).
 */
public static final String URL_BUY_SELECT_GROUP = "ongoingGroup";
/**
 * Goes with TAG_RECOMMEND_NIUREN (1148). Its path "master_more" differs from IF_RECOMMEND
 * ("recommend_niuren"), so the two names reach different endpoints.
 */
public static final String URL_RECOMMEND_NIUREN = "master_more";
/**
 * Goes with TAG_CATTLE_BUY_SELL_RANK (1190).
 */
public static final String URL_CATTLE_BUY_SELL_RANK = "niugu";
/**
 * Goes with TAG_CATTLE_BUY_STOCK (1189).
 */
public static final String URL_CATTLE_BUY_STOCK = "niurenEntrust";
/**
 * Same path as IF_NIUREN ("niuren"), tagged TAG_CATTLE_EARNING (1187). Editing one string does not
 * change the other, so the two can drift apart.
 */
public static final String URL_CATTLE_EARNING = "niuren";
/** 获取牛人列表 */
public static final String URL_LIST_NIUREN = "master_list";

/**
 * Goes with TAG_HOME_BOTTOM_MESSAGE (1183).
 */
public static final String URL_HOME_BOTTOM_MESSAGE = "smartNotice";
/**
 * Goes with TAG_HOME_TRAINING (1188).
 */
public static final String URL_HOME_TRAINING = "chosenXly";
public static final String URL_HOME_CATTLE = "FindNiuRen";
/**
 * Goes with TAG_HOME_MIDDLE_LIST (1196).
 */
public static final String URL_HOME_MIDDLE_LIST = "niuren_xly_niugu";
/**
 * Goes with TAG_HOME_CAMP (1202).
 */
public static final String URL_HOME_CAMP = "Camp";
/**
 * Goes with TAG_HOME_CAMP_LIST (1205).
 */
public static final String URL_HOME_CAMP_LIST = "HomeSecond";
/**
 * Goes with TAG_HOME_CAMP_MINE (1203).
 */
public static final String URL_HOME_CAMP_MINE = "campMy";
/**
 * Goes with TAG_QUICK_SEARCH (1186).
 */
public static final String URL_QUICK_SEARCH_COMPETITION = "quickScreeningTag";
/**
 * Goes with TAG_TRADE_REFRESH_TIME (1200).
 */
public static final String URL_TRADE_REFRESH_TIME = "checkFresh";
/**
 * Goes with TAG_TRADE_ALL_GROUP (1185).
 */
public static final String URL_TRADE_ALL_GROUP = "tradeAllGroup";
/**
 * Goes with TAG_TRADE_COMPE_RANK (1195).
 */
public static final String URL_TRADE_COMPE_RANK = "tradeRank";
public static final String URL_TRADE_BOTTOM_CONTENT = "gameGreatPeople";
/**
 * Goes with TAG_TRADE_POSITION_SHARE (1207).
 */
public static final String URL_TRADE_POSITION_SHARE = "positionShare";
/**
 * Goes with TAG_BANNER_MENU (1116).
 */
public static final String URL_BANNER_MENU = "bannerMenu";
/**
 * Goes with TAG_URL_ONE_KEY_ADD (1168).
 */
public static final String URL_ONE_KEY_ADD = "onekeystock";
/**
 * Goes with TAG_LANGUAGE (1147).
 */
public static final String URL_LANGUAGE = "language";

/**
 * Fills the gap at 1147 between TAG_ACTIVATION_USER (1146) and TAG_RECOMMEND_NIUREN (1148).
 */
public static final int TAG_LANGUAGE = 1147;

/**
 * 1208 is the highest value in the 1xxx block, so a new tag there must start above it or use an
 * unused gap.
 */
public static final int TAG_ONE_LOGIN = 1208;

/**
 * Goes with TAG_ONE_LOGIN (1208).
 */
public static final String URL_ONE_LOGIN = "oneClickLogin";

/**
 * 更新昵称 标签
 */
public static final int TAG_UPDATE_NICKNAME = 1085;

/**
 * 底部提示
 */
public static final int TAG_HOME_BOTTOM_MESSAGE = 1183;

/**
 * 首页中间列表
 */
public static final int TAG_HOME_MIDDLE_LIST = 1196;

/**
 * 底部交易大赛区域
 */
public static final int TAG_HOME_TRADE_BOTTOM = 1206;

/**
 * 切换交易大赛窗口
 */
public static final int TAG_TRADE_SWITCH_COMPETITION = 1201;

/**
 * 交易大赛刷新时间戳
 */
public static final int TAG_TRADE_REFRESH_TIME = 1200;

/**
 * 快速查询
 */
public static final int TAG_QUICK_SEARCH = 1186;

/**
 * 1116 sits between TAG_GET_STOCK_REMIND (1115) and TAG_REGIST_GETCODE (1117), which are declared
 * far away. Check the whole class before picking a value.
 */
public static final int TAG_BANNER_MENU = 1116;

/**
 * 首页训练营
 */
public static final int TAG_HOME_TRAINING = 1188;
/**
 * 实战交易赛事
 */
public static final int TAG_TRADE_ALL_GROUP = 1185;

/**
 * 首页牛人买卖排行
 */
public static final int TAG_CATTLE_BUY_SELL_RANK = 1190;
/**
 * 实战交易--赛事推荐
 */
public static final int TAG_RECOMMEND_NIUREN = 1148;

/**
 * 实战交易--pk结果
 */
public static final int TAG_PK_RESULT = 1193;
/**
 * 实战交易--当前进行赛事
 */
public static final int TAG_BUY_SELECT_GROUP = 1194;

/** 赛事发布的通知 */
public static final int TAG_GET_GROUP_NOTICE = 1118;

/** 我想提问 */
public static final String URL_ASK_LIST = "askList";
/** 搜索我想提问 */
public static final String URL_ASK_SEARCH = "askSearch";
/** 获取分类名 */
public static final String URL_ASK_TYPE = "askType";

/** 股票提醒设置 */
public static final String URL_GET_STOCK_REMIND = "optAlertStock";
/** 获取关注 */
public static final String CONFIG_CONCERN = "configConcern";
/** 获取推送 */
public static final String SETTING_PUSH = "configPush";

/**
 * This tag and TAG_SET_CONFIG_CONCERN use the one CONFIG_CONCERN path ("configConcern"). Only the
 * tag tells the read response from the write response.
 */
public static final int TAG_GET_CONFIG_CONCERN = 1093;

/**
 * Write counterpart of 1093 on the same "configConcern" path.
 */
public static final int TAG_SET_CONFIG_CONCERN = 1094;

/**
 * The push-setting pair works the same way as the concern pair: both tags use SETTING_PUSH
 * ("configPush").
 */
public static final int TAG_GET_CONFIG_PUSH = 1095;

/**
 * Write counterpart of 1095 on "configPush".
 */
public static final int TAG_SET_CONFIG_PUSH = 1096;

/**
 * 1091 sits in the 1085-1096 stretch, which is spread across several places in this class.
 */
public static final int TAG_UPDATE_LOGIN_PWD = 1091;
/** 邀请 助力 */
public static final int TAG_INVITATION_AGREE = 1103;
/**
 * 进入交易
 */
public static final String TRADE_TAB_MY_GROP = "tradeGroup";
/**
 * Goes with CHECK_SECURITY_CODE ("checkCode").
 */
public static final int TAG_CHECK_SECURITY_CODE = 1059;
public static final int TAG_SEND_SECURITY_CODE = 1058;
/**
 * Goes with URL_CATTLE_BUY_STOCK ("niurenEntrust").
 */
public static final int TAG_CATTLE_BUY_STOCK = 1189;
/**
 * Goes with URL_CATTLE_EARNING ("niuren").
 */
public static final int TAG_CATTLE_EARNING = 1187;
public static final int TAG_HOME_STOCK = 1068;
/**
 * Relative name like the others. MY_GROUP_NAME below points at "userGroup", a different path.
 */
public static final String GROUP_NAME = "group";
public static final String MY_GROUP_NAME = "userGroup";
/**
 * Goes with TAG_MY_INTRO_INFO (1070).
 */
public static final String MYINTRO_INFO = "bindInfo";
/**
 * Goes with URL_INDEX_AD ("indexAd").
 */
public static final int TAG_INDEX_AD = 1145;
public static final String URL_INDEX_AD = "indexAd";

/** 以下是底部股市4个tab所使用的url地址 */
public static final String TRADE_TRADE_USER_POSITION = "tradePosition";
/**
 * 进入交易
 * */
public static final String TRADE_TAB_USER_INFO = "tradeInfo";

/**
 * Unlike most endpoint names here, it already contains a directory segment ("AppH5/"). Joined to a
 * base ending in a slash, it gives base + "AppH5/openAccount".
 */
public static final String URL_OPEN_ACCOUNT = "AppH5/openAccount";

/**
 * Goes with URL_TRADE_AD on the next line.
 */
public static final int TAG_TRADE_AD = 1180;
/**
 * Relative name "tradeAd", joined to a base by the caller like the other endpoints.
 */
public static final String URL_TRADE_AD = "tradeAd";

}
