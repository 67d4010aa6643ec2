/*
 * Collects string constants used as shared keys, by name for web view pages, bonus lists,
 * positions, waiting orders, bank card edits and province or city choice, plus one int code for
 * file choosing. Any place that stores a value under one of these keys must read it back with the
 * same constant.
 */
package com.galvetec.forex.api;

public class ApiIntentTag {
    public static final String TAG_COMMONWEBVIEW_URL="commonwebview_url";
    public static final String TAG_COMMONWEBVIEW_TITLE="commonwebview_title";
    public static final String TAG_COMMONWEBVIEW_SHARE_CONTENT="commonwebview_share_content";
    public static final String TAG_COMMONWEBVIEW_SHARE_TITLE="commonwebview_share_title";
    public static final String TAG_COMMONWEBVIEW_FLAG="commonwebview_flag";
    public static final String TAG_COMMONWEBVIEW_ISSHOW_SHAREBTN="is_show_share_btn";
    /**
     * Unlike most keys here, this value does not repeat the constant's name in lower case, so
     * always refer to it through the constant.
     */
    public static final String TAG_OPENTOBIND_ISH5OPEN="isH5Open";
    public static final String TAG_RETURN_FOREX_HOME="return_forex_home";
    public static final String TAG_AVAILABLE_OR_HISTORY_BONUS="available_or_history_bonus";
    public static final String TAG_EXCHANGE_RATE="get_exchange_rate";   //汇率

    /**
     * Position and order keys have no TAG_ prefix.
     */
    public static final String POSITION_DATA="position_data";
    public static final String TAG_UPDATE_MYCATEGORY="updateMyCategory";
    public static final String POSITION_WAITING_TYPE="position_waiting_type";
    public static final String WAITING_ORDER_DATA="waiting_order_data";
    public static final String TAG_MODIFY_BANK_CARD="modify_bank_card";

    /**
     * These two keys go together: one gives the kind of list to choose from, the other the chosen
     * id.
     */
    public static final String TAG_CHOOSE_PROVINCE_CITY_TYPE="province_city_type";
    public static final String TAG_PROVINCE_CITY_ID="province_city_id";

    /**文件选择跳转全局变量**/
    public static final int FILECHOOSER_RESULTCODE = 1001;
}
