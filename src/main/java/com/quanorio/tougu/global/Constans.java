/*
 * Shared constants for the app: operation and business type codes, intent extra keys, preference
 * names, paging sizes, market and keyword codes, group states and rank types, plus three lookups
 * that turn channel or business codes into display labels. Most fields are final, but LOGIN_FLAG,
 * isBuy and lastAccessTokenTime are volatile statics shared across the process, and three
 * share-dialog keys are non-final, so any class can change them for every reader. Volatile makes
 * each write visible to other threads but does not make a read followed by a write atomic.
 */
package com.quanorio.tougu.global;

import android.text.TextUtils;

public class Constans {
    /**
     * Operation codes 0 to 3; their values overlap with the business codes below (NEW, EDIT and
     * DELETE equal GUAN_DIAN, ZHI_BO and ZU_HE), so a bare int only has meaning in its context.
     */
    public static final int NEW = 1;//新增
    public static final int EDIT = 2;//编辑
    public static final int DELETE = 3;//删除
    public static final int VIEW = 0;//查看
    /**
     * Business type codes; GUAN_DIAN through STOCK_TOPIC run 1 to 8 and each has a label in
     * getBizNameByType, while SENSER_VALUE (13) has no case there and gets an empty string.
     */
    public static final int JIAN_GU = 7;
    public static final int STOCK_TOPIC = 8;
    public static final int SENSER_VALUE = 13;
    public static final int GE_GU = 6;
    public static final int GUAN_DIAN = 1;
    public static final int ZHI_BO = 2;
    public static final int ZU_HE = 3;
    public static final int ZI_XUN = 4;
    public static final int ZHUAN_TI = 5;
    /**
     * Intent extra keys: sender and receiver must use the same constant, and two keys with equal
     * values would overwrite each other in one Intent or Bundle.
     */
    public static final String INTENT_KEY_BUNDLE = "BUNDLE";
    public static final String INTENT_KEY_OBJECT = "DATA";
    public static final String INTENT_KEY_TYPE = "INTENT_KEY_TYPE";
    public static final String INTENT_KEY_HOLD_POSITION = "INTENT_KEY_HOLD_POSITION";

    public static final String INTENT_KEY_KEYWORD = "KEYWORD";
    public static final String INTENT_KEY_TITLE = "title";
    public static final String INTENT_KEY_STRATEGY_TYPE = "INTENT_KEY_STRATEGY_TYPE";
    public static final String INTENT_KEY_STRATEGY_ID = "strategyId";
    public static final String INTENT_KEY_LAUNCH_FROM = "INTENT_KEY_LAUNCH_FROM";
    /**
     * The only launch-source value defined here for INTENT_KEY_LAUNCH_FROM.
     */
    public static final int KEY_LAUNCH_FROM_DIAGNOSE_CARD = 1;

    public static final String INTENT_KEY_ZTYPE = "ztype";
    public static final String INTENT_KEY_GOURP_ID = "groupid";
    public static final String INTENT_KEY_ZNAME = "zname";
    public static final String INTENT_KEY_USERNAME = "username";
    public static final String INTENT_KEY_OWNER_ID = "INTENT_KEY_OWNER_ID";
    public static final String INTENT_KEY_USERID = "userid";
    public static final String INTENT_KEY_LISTREGULAR = "INTENT_KEY_LISTREGULAR";
    public static final String INTENT_KEY_STOCK_CODE = "stockCode";
    public static final String INTENT_KEY_STOCK_NAME = "stockName";
    public static final String INTENT_KEY_STOCK_MARKET = "stockMarket";
    public static final String INTENT_KEY_STOCK_TYPE = "stockType";
    public static final String INTENT_KEY_PAGE_INDEX = "INTENT_KEY_PAGE_INDEX";
    public static final String INTENT_KEY_ID = "INTENT_KEY_ID";
    public static final String INTENT_KEY_MAIN_GUID = "INTENT_KEY_MAIN_GUID";
    public static final String INTENT_KEY_OPERATE_TYPE = "INTENT_KEY_OPERATE_TYPE";
    public static final String INTENT_KEY_TABINDEX = "tableindex";
    public static final String INTENT_KEY_URL = "url";
    public static final String INTENT_KEY_SOURCE_ID = "INTENT_KEY_SOURCE_ID";
    /**
     * 用户是否登录
     */
    public volatile static boolean LOGIN_FLAG = false;
    /**
     * 广告页子路径
     */
    public static final String AD_PATH = "new_jrj/jrj/splash";
    public static final String APPPARAM = "JRJ";
    /**
     * 新手页注引导标志
     */
    public static final String GUID_SHARED_NAME = "guide";//导航页的
    /**
     * Lookups by these strings are exact, so changing a value breaks any match against data
     * recorded under the old one.
     */
    public static final String GUID_DAKA_SHARED_NAME = "guide_daka";//打卡引导的
    //指数导览页
    public static final String GUID_QUOTATION_SHARED_NAME = "guide_quotation_zs";
    //主图显示设置导览页
    public static final String GUID_QUOTATION_SHARED_NAME_MAIN_DIAGRAM = "guide_quotation_main_diagram";
    //主图显示设置指标气泡
    public static final String GUID_QUOTATION_BUBBLE_SETTING = "guide_quotation_bubble_setting";


    public static final String SMART_NEWS_SHARED_NAME = "smart_news";
    public static final String SMART_ZS_SHARED_NAME = "smart_zs";
    public static final String SMART_DAKA_SHARED_NAME = "smart_daka";
    public static final String SMART_STOCK_SHARED_NAME = "smart_stock";
    public static final String SMART_SHAPE_SHARED_NAME = "smart_shape";
    public static final String SMART_FUPAI_NAME = "smart_fupai";
    public static final String SMART_ZIXUANGU_NAME = "smart_zixuangu";
    public static final String SMART_PHONE_NUM = "400-000-0000";
    /**
     * 自选股跟踪模拟交易标记
     */
    public static final String STOCK_TRACE = "stock_trace";
    /**
     * 每页返回条数
     */
    public static final int PAGESIZE = 20;
    /***
     * 起始页页码
     */

    public static final int START_PAGE = 1;

    public static final int MOBILE_LENGTH = 11;


    public static final String ZCP_NEICAN_ID = "10713";
    public static final String ZCP_NEICAN_LZ_ID = "11176";
    public static final String ZLH_NEICAN_ID = "10268";
    public static final String ZSELECTIVE_NEICAN_ID = "10839";
    public static final String SHAKE_MASK ="shake_mask_daka";

    /**
     * 公告快讯行业分类
     */
    public static final int CODE_PLATE_CONCEPTUAL = 21;

    public static final int CODE_PLATE_INDUSTRY = 16;

    /**
     * Two codes name conceptual plates, 21 and the older 5, so a check against
     * CODE_PLATE_CONCEPTUAL alone does not match 5.
     */
    public static final int CODE_PLATE_CONCEPTUAL_OLD =5;

    /**
     * 公司分类
     */
    public static final String KEYWORD_TYPE_STOCK = "s";

    /**
     * The type letters and the two plate strings equal the STOCK_TYPE_ values in StockDatas; keep
     * both sets in step when one changes.
     */
    public static final String KEYWORD_TYPE_INDEX = "i";

    public static final String KEYWORD_TYPE_FUND = "f";

    public static final String KEYWORD_TYPE_BOND = "b";

    public static final String KEYWORD_TYPE_PLATE_CONCEPTUAL = "plateconceptual";

    public static final String KEYWORD_TYPE_PLATE_INDUSTRY = "plateindustry";


    /**
     * 上海
     */
    public static final String KEYWORD_MARKETTYPE_SH = "sh";
    /**
     * The bare and "cn."-prefixed forms of the Shanghai code are different strings, so equality
     * checks must use the form the data carries; the same holds for Shenzhen.
     */
    public static final String KEYWORD_MARKETTYPE_SH_CN="cn.sh";
    /**
     * 深圳
     */
    public static final String KEYWORD_MARKETTYPE_SZ = "sz";
    public static final String KEYWORD_MARKETTYPE_SZ_CN="cn.sz";

    //股票预警分类
    public static final String KEYWORD_ALARM_TYPE_INDEX = "zs";
    /**
     * Alarm type codes are separate from the keyword letters above, so an index is "zs" here but
     * "i" there.
     */
    public static final String KEYWORD_ALARM_TYPE_STOCK = "gp";
    public static final String KEYWORD_ALARM_TYPE_FUND = "jj";
    public static final String KEYWORD_ALARM_TYPE_BOND = "zq";


    public static final String OPTIONAL_STOCK_CONFIG = "optionalstock";

    /**
     * 401 is the HTTP Unauthorized status code.
     */
    public static final int ERROR_CODE_TOKEN_FAILURE = 401;

    public static final String DEFAULT_ENCODING = "UTF-8";

    public static final String BIZ_SOURCE = "JRJ_APP_android";

    public static final int CLOUD_PARAM_MACD = 1;

    public static final int CLOUD_PARAM_KDJ = 2;


    /**
     * 用于指标云参数传递
     */
    public static final String INTENT_KEY_CLOUD_PARAM = "INTENT_KEY_CLOUD_PARAM";

    public static final String INTENT_KEY_SHOWTITLE = "INTENT_KEY_SHOWTITLE";
    public static final String INTENT_KEY_RIGHT_TYPE = "INTENT_KEY_RIGHT_TYPE";
    public static final String INTENT_KEY_SHOW_TITLE = "showTitle";

    /**
     * The followed state is 4 rather than 1, so test a state by comparing it with these constants,
     * not as zero versus one.
     */
    public static final int STATE_UNATTENTIONED = 0; //未关注
    public static final int STATE_ATTENTIONED = 4;  //已关注


    /**
     * 共享弹窗相关参数
     */
    public static String KEY_SHARE_FROM = "key_share_from";
    /**
     * Non-final, unlike the other keys, so an assignment anywhere changes the key for all later
     * readers.
     */
    public static String SCREENT_SHORT = "screent_short";
    public static String INVITE_PAGE = "invite_page";

    public static final String INTENT_KEY_LIVE_ROOM_ID = "INTENT_KEY_LIVE_ROOM_ID";

    public static final String INTENT_KEY_DECISION_REPORT_TYPE = "INTENT_KEY_DECISION_REPORT_TYPE";

    public final static String INTENT_KEY_SHOW_CHIP_VIEW = "INTENT_KEY_SHOW_CHIP_VIEW";

    //用户在服务中更新了token，进行重新上一次重试，5秒内有效
    public static volatile boolean isBuy = false;//是否在购买状态
    /**
     * CHANGE_ACCESS_TOKEN_TIMERAGE is 5000 to match the five seconds in the comment above, so it
     * is in milliseconds; measured against a millisecond clock, the initial 0L puts the last
     * refresh far outside the window until a time is stored.
     */
    public static volatile long lastAccessTokenTime = 0L;//上次刷新token时间
    public static final long CHANGE_ACCESS_TOKEN_TIMERAGE = 5000;


    /**
     * Two separate code sets, COMMUNICATION_TYPE_ values 0 to 2 and COMMUNICATION_MAIN/REPLY
     * values 1 and 2, which overlap in value.
     */
    public static final int COMMUNICATION_TYPE_ALL=0;
    public static final int COMMUNICATION_TYPE_ADVISER=1;
    public static final int COMMUNICATION_TYPE_MY=2;

    public static final int COMMUNICATION_MAIN=1;
    public static final int COMMUNICATION_REPLY=2;

    public static final int INVESTER_GROUP_TABINDEX=4;
    /**
     * GROUP_STATE and GROUP_TYPE are key strings, distinct from the GROUP_STATE_ and GROUP_TYPE_
     * int codes below.
     */
    public static final String GROUP_STATE="GROUP_STATE";

    public static final String GROUP_TYPE="GROUP_TYPE";
    //类型
    public static final int GROUP_TYPE_NONE = 0;
    public static final int GROUP_TYPE_NORMAL = 1;
    public static final int GROUP_TYPE_NEWINVESTER = 2;
    public static final int GROUP_TYPE_MASTERMATCH = 3;
    //状态
    public static final int GROUP_STATE_NONE=0;
    /**
     * State codes skip 2 and 5 to 8, so treat them as labels compared by equality, not as a
     * contiguous range.
     */
    public static final int GROUP_STATE_PRE_SALE = 1;//预售
    public static final int GROUP_STATE_RUNNING = 3;//进行中
    public static final int GROUP_STATE_OVER = 4;//已结束
    public static final int GROUP_STATE_MASTER_MATCH =9;//牛还比赛期间
    public static final int GROUP_STATE_MASTER_MATCH_WEEK =10;//周榜
    public static final int GROUP_STATE_SECOND_PERIOD =11;//第二周期

    /**
     * A second grouping scheme: GROUP_MASTER_MATCH is 2 here while GROUP_TYPE_MASTERMATCH is 3, so
     * values from the two sets must not be mixed.
     */
    public static final int GROUP_NONE = 0;
    public static final int GROUP_NORMAL = 1;
    public static final int GROUP_MASTER_MATCH = 2;

    public static final int GROUP_PRICE_TYPE_NONE = 0;
    public static final int GROUP_PRICE_TYPE_FREE = 1;

    public static final int GROUP_PUSH_STATE_RECEIVE = 1;
    public static final int GROUP_PUSH_STATE_CANCEL = 2;

    public static final int STRATEGY_TYPE_NORMAL = 1;
    public static final int STRATEGY_TYPE_GSQ = 2;

    /**
     * 排行榜类型
     */
    public static final int GROUP_RANK_TYPE_HIGH_PROFIT = 1;//高收益
    public static final int GROUP_RANK_TYPE_STABLE_PROFIT = 2;//稳定收益
    public static final int GROUP_RANK_TYPE_GROUP_SUCCESS_RATE = 3;//最佳荐股
    public static final int GROUP_RANK_TYPE_SELECT_SUCCESS_RATE = 4;//选股达人

    /**
     * 按频道类型码返回频道名称，空或未知时为头条
     */
    public static String getChannelNameByType(String type) {
        // TextUtils.isEmpty is true for both null and "", and it must run before the switch
        // because switching on a null String throws NullPointerException; empty input and the
        // default case return the same label.
        if (TextUtils.isEmpty(type)) {
            return "\u5934\u6761";
        }
        // A String switch matches with equals, so codes must keep their leading zeros: "007" has a
        // case but "7" falls to the default.
        switch (type) {
            case "007":
                return "\u5916\u6c47";
            case "107":
                return "\u671f\u8d27";
            case "118":
                return "\u503a\u5238";
            case "104":
                return "\u57fa\u91d1";
            case "113":
                return "\u94f6\u884c";
            case "115":
                return "\u4fdd\u9669";
            case "503":
                return "\u79c1\u52df";
            case "106":
                return "\u5546\u4e1a";
            case "105":
                return "\u89c2\u70b9";
            case "508":
                return "\u79d1\u6280";
            case "103":
                return "\u8981\u95fb";
            case "010":
                return "\u80a1\u7968";
            case "001":
                return "\u6e2f\u80a1";
            case "102":
                return "\u7f8e\u80a1";
            case "504":
                return "\u671f\u6307";
            case "603":
                return "\u5238\u5546";
            case "999":
                return "\u6e29\u5ea6\u8ba1";
            default:
                return "\u5934\u6761";
        }
    }

    /**
     * 按资讯频道码返回频道名称
     */
    public static String getNewsChannelName(String channel) {
        // There is no empty check here: a null channel makes this switch throw
        // NullPointerException, while "" or any unlisted code returns the default label.
        switch (channel) {
            case "001014":
                return "\u80a1\u5e02\u8d44\u8baf";
            case "001015":
                return "\u4e0a\u5e02\u516c\u53f8";
            case "001018":
                return "\u5e02\u573a\u5206\u6790";
            case "001070":
                return "\u516c\u544a\u70b9\u8bc4";
            case "001076":
                return "\u4e2a\u80a1\u5f02\u52a8";
            case "001110":
                return "\u884c\u4e1a\u6982\u5ff5\u6398\u91d1";
            case "001112":
                return "\u4e2a\u80a1\u6398\u91d1";
            case "001115":
                return "\u5927\u5b97\u4ea4\u6613";
            case "001160":
                return "\u6da8\u8dcc\u505c\u63ed\u79d8";
            case "001161":
                return "\u673a\u4f1a";
            case "001162":
                return "\u6da8\u505c\u9884\u6d4b";
            case "001164":
                return "\u9cb2\u9e4f\u8bba\u5e02";
            default:
                return "\u8d44\u8baf";
        }
    }

    /**
     * 按业务类型返回业务名称
     */
    public static String getBizNameByType(int type) {
        // These fields can serve as case labels because they are compile-time constants; for
        // example, type 3 (ZU_HE) returns its label, while 0 or SENSER_VALUE (13) returns an empty
        // string.
        switch (type) {
            case GUAN_DIAN:
                return "\u89c2\u70b9";
            case ZHI_BO:
                return "\u76f4\u64ad";
            case ZU_HE:
                return "\u7ec4\u5408";
            case ZI_XUN:
                return "\u8d44\u8baf";
            case ZHUAN_TI:
                return "\u4e13\u9898";
            case GE_GU:
                return "\u4e2a\u80a1";
            case JIAN_GU:
                return "\u9274\u80a1";
            case STOCK_TOPIC:
                return "\u8bdd\u9898";
            default:
                return "";
        }
    }

}
