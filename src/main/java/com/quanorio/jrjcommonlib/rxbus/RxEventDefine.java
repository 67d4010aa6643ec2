/*
 * Integer codes naming app events. Each value here is distinct, and the codes are grouped under
 * marker comments rather than sorted.
 */
package com.quanorio.jrjcommonlib.rxbus;

public class RxEventDefine {
    public static final int EVENT_CUSTOMER_SERVICE = 1;
    public static final int EVENT_TRADE_GUIDE_BS_TIP_CLEAR = 2;
    public static final int EVENT_TRADE_ACCOUNT_ANALIZE_NEW_TIP_1 = 3;
    public static final int EVENT_TRADE_ACCOUNT_ANALIZE_NEW_TIP_2 = 4;
    public static final int EVENT_TRADE_ACCOUNT_MAIN_REFRESH = 5;
    public static final int EVENT_TRADE_NO_LOGIN_APP_MAIN_REFRESH = 6;
    public static final int EVENT_TRADE_PINGAN_ACCOUNT_CHANGED = 7;
    public static final int EVENT_TRADE_PINGAN_ACCOUNT_ANALIZED_BUTTON_STATUS = 8;
    public static final int EVENT_TRADE_TOKEN_CHANGED_CROSS_TIMES = 9;

    /**
     * This code is declared before 17 and 16, so source order does not follow numeric order; check
     * the values, not their position, when adding a code.
     */
    public static final int EVENT_LEVEL2_LOGIN_OTHER_DEVICE = 18;

    /*--股市动态入口Rx通知{--*/
    public static final int EVENT_STOCK_MOMENTS_ENTER = 17;
    /*--}--*/

    /*--交易撤单重报rx通知{--*/
    public static final int EVENT_TRADE_CANCEL_AND_REORDER = 16;
    /*--}--*/

    /*--样式设置后发通知{--*/
    public static final int QUOTATION_STYLE_SETTING_CHANGED = 19;
    /*--}--*/

    /*--行情用 数据改变通知用{--*/
    public static final int QUOTATION_DEFAULT_REGULARCHANGED_CHANGED_DIAGRAMSTYLE = 20;
    /**
     * Codes 20 to 23 form one consecutive run for the quotation data-change notices.
     */
    public static final int QUOTATION_DEFAULT_REGULARCHANGED_CHANGED_MAIN_GUID = 21;
    public static final int QUOTATION_DEFAULT_REGULARCHANGED_CHANGED_GUID = 22;
    public static final int QUOTATION_DEFAULT_REGULARCHANGED_CHANGED_PAGE = 23;
    /*--}--*/

    public static final int QUOTATION_DIAGNOSE_SHARE = 24;

    /**
     * 25 is the last code before the jump to 32. Like 10 to 15, the codes 26 to 31 are unused
     * here, so a new code can take one of them without clashing.
     */
    public static final int EVENT_SIMULATOR_LIB_GAOGUANG_FLOT_VIEW = 25;

    public static final int EVENT_QUOTATION_CHIP_CALCULAT_COMPLETE = 32;
    public static final int EVENT_QUOTATION_MAINGRAPH_OP_DEPLOY_CLOSE_STATUS_CHANGED = 33;
    public static final int EVENT_QUOTATION_DAPAN_YIDONG_FRESH = 34;
}
