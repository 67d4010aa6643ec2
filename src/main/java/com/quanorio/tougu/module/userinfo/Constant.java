/*
 * Gathers shared constants for the user-info code: integer business-type and status codes, numeric
 * codes for invalid tokens, string keys, task and task-group ids, and a few timing and size
 * values. The only method, getNameById, turns a task id into a fixed Chinese label for four of the
 * task ids and a "--" placeholder for every other id. Nothing here holds state except the two
 * non-final delay fields.
 */
package com.quanorio.tougu.module.userinfo;

public class Constant {

    /**
     * Business types run from -1 to 5 and continue as 6 and 7 in the two TYPE_ values below, so
     * every code in this group is distinct and a new one needs the next free number.
     */
    public static final int BIZ_TYPE_OTHER = -1;
    public static final int BIZ_TYPE_REGIST = 0;
    public static final int BIZ_TYPE_LOGIN = 1;
    public static final int BIZ_TYPE_THIRD_LOGIN = 2;
    public static final int BIZ_TYPE_UPDATE_USERINFO = 3;
    public static final int BIZ_TYPE_BIND_PHONE = 4;
    public static final int BIZ_TYPE_MODIFY_PHONE = 5;
    public static final int TYPE_OTHER_BIND_PHONE = 6;
    public static final int TYPE_FINDPASS = 7;
    public static final int CHANGE_TOKEN_MAX_TIME = 15;
    public static final int TAB_VIEW_DEFAULT_HEIGHT = 360;
    /**
     * These two delays are not final, so any code can reassign them at run time; their starting
     * values are 1000 * 60 = 60000 and 1000 * 30 = 30000.
     */
    public static long CHANGE_YUYIN_TXT_DELAYTIME = 1000 * 60;
    public static long SHOW_YUYIN_DELAYTIME = 1000 * 30;

    /**
     * Each token error code is distinct; WEB_ACCESSTOKEN_INVALID is the only negative one among
     * them.
     */
    public static final int LOGINTOKEN_AUTHORITY_INVALID = 2005;
    public static final int LOGINTOKEN_INVALID = 2002;
    public static final int SSO_ACCESSTOKEN_INVALID = 2003;
    public static final int WEB_ACCESSTOKEN_INVALID = -401;
    public static final int USERINFO_ACCESSTOKEN_INVALID = 1003;


    /**
     * Each key string is the lower-case form of its constant's name, so changing a string changes
     * the key being looked up even though the constant name stays the same.
     */
    public static final String SP_WX_BIND_STATE = "sp_wx_bind_state";
    public static final String SP_WX_ACCESS_LOGIN_STATE = "sp_wx_access_login_state";
    public static final String SP_PASSWD_EMPTY_FLAG = "sp_passwd_empty_flag";
    public static final String SP_TOTAL_INTEGRAL = "sp_total_integral";
    public static final String SP_INTEGRAL_SIGNIN_TODAY_STATUS = "sp_integral_signin_today_status";
    public static final String SP_INTEGRAL_SIGNIN_TODAY_DETAIL = "sp_integral_signin_today_detail";
    public static final String SP_INTEGRAL_DIALOG_TODAY_STATUS = "sp_integral_dialog_today_status";
    public static final String SP_INTEGRAL_TASK_TODAY_DATA = "sp_integral_task_today_data";
    public static final String SP_LICAI_ACCOUNT_SHOW_FLAG = "sp_licai_account_show_flag";
    public static final String SP_LICAI_ACCOUNT_NUM_SHOW_FLAG = "sp_licai_account_num_show_flag";

    public final static String SP_RISK_TEST_STATE = "sp_risk_test_state";
    public final static String SP_RISK_TEST_RESULT = "sp_risk_test_result";
    /**
     * Unlike the int codes above, this business id is a String.
     */
    public static final String INTEGRAL_BIZ = "1";

    /**
     * Status codes run from 0 to 4 with no gaps.
     */
    public static final int STATUS_ING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_RESET = 3;
    public static final int STATUS_VARIFING = 4;

    /**
     * Task ids are long values from 100001 to 100200, except TASK_ID_SCORE_INVALID, which is 13.
     */
    public static final long TASK_ID_SIGN_IN = 100001L;
    public static final long TASK_ID_READ_NEWS = 100002L;
    public static final long TASK_ID_INVITE = 100003L;
    public static final long TASK_ID_ZHENGU = 100004L;
    public static final long TASK_ID_REGIST = 100005L;
    public static final long TASK_ID_COMPLETE_INFO = 100006L;
    public static final long TASK_ID_WENGU = 100007L;
    public static final long TASK_ID_LIVEROOT_CHAT = 100008L;
    public static final long TASK_ID_OPTION_COMMENT = 100009L;
    public static final long TASK_ID_TOUGU_ATTENTION = 100010L;
    public static final long TASK_ID_PINAN_OPENACCOUNT = 100011L;
    public static final long TASK_ID_PINAN_BINDACCOUNT = 100012L;
    public static final long TASK_ID_PINAN_TRADE = 100013L;
    public static final long TASK_ID_LOGIN = 100102L;
    public static final long TASK_ID_STOCK_PRAISE = 100103L;
    public static final long TASK_ID_RISK_TEST = 100200L;
    public static final long TASK_ID_SCORE_INVALID = 13L;

    public static final long TASK_GROUP_ID_DAILY = 1;
    public static final long TASK_GROUP_ID_HOT = 2;
    public static final long TASK_GROUP_ID_NOVICE = 3;

    public static String getNameById(long taskId) {
        // Any id without a branch below, such as TASK_ID_SIGN_IN (100001), falls through and
        // returns this placeholder.
        String ret = "--";

        // Only the read-news, invite, ZHENGU and stock-praise ids get a label; each test is a
        // plain long equality, so the order of the branches does not matter.
        if (TASK_ID_READ_NEWS == taskId) {
            ret = "阅读任务";
        } else if (TASK_ID_INVITE == taskId) {
            ret = "邀请任务";
        } else if (TASK_ID_ZHENGU == taskId) {
            ret = "诊股任务";
        } else if (TASK_ID_STOCK_PRAISE == taskId) {
            ret = "看涨跌";
        }
        return ret;
    }
}
