/*
 * Intent extra keys and the broadcast action string. Sender and receiver must use the same value
 * for a broadcast or extra to be matched.
 */
package com.talrinex.futures.common;

public class IntentTagConst {

    public static final String BROADCAST_ACTION = "com.talrinex.futures.click_notification";

    //接收系统Notification广播的tag
    public static final String NOTIFICATION_DATA = "notification_data";

    public static final String HISTORY_QUERY_TYPE = "history_query_type";

    public static final String SETTING_PWD_TYPE = "setting_pwd_type";

    public static final String MODIFY_MESSAGE_TYPE = "modify_message_type";

    public static final String GO_HOME_SHOW_TAB = "go_home_show";

    public static final String LOGIN_CODE_TYPE = "login_code_type";
}
