/*
 * Builds the app's action name strings, each a product-dependent prefix followed by a fixed
 * suffix, so the two product builds use separate names for the same event. The prefix comes from
 * ProductData.isSmartApp when the class initializes. Because that is a method call, none of these
 * fields is a compile-time constant, so other classes read them at run time instead of inlining
 * their values.
 */
package com.quanorio.tougu.global;

public class Actions {
    /**
     * Declared first because static fields initialize in textual order and every field below reads
     * it; when isSmartApp is false the prefix is "JRJ_", so ACTION_LOGIN_SUCCESS becomes
     * "JRJ_ACTION_LOGIN_SUCCESS".
     */
    public static final String ACTIONPREFIX = ProductData.isSmartApp() ?"JRJ_SMART_":"JRJ_";
    /**
     * Every suffix here equals its field's name, so two fields share a value only if their names
     * match; a new action should keep that pattern.
     */
    public static final String ACTION_SHOW_SEARCH_ICON = ACTIONPREFIX + "ACTION_SHOW_SEARCH_ICON";
    public static final String ACTION_HIDE_SEARCH_ICON = ACTIONPREFIX + "ACTION_HIDE_SEARCH_ICON";
    public static final String ACTION_ATTENT_SUCCESS = ACTIONPREFIX + "ACTION_ATTENT_SUCCESS";
    public static final String ACTION_UNATTENT_SUCCESS = ACTIONPREFIX + "ACTION_UNATTENT_SUCCESS";
    public static final String ACTION_LOGIN_SUCCESS = ACTIONPREFIX + "ACTION_LOGIN_SUCCESS";
    public static final String ACTION_REGIST_SUCCESS = ACTIONPREFIX + "ACTION_REGIST_SUCCESS";
    public static final String ACTION_LOGOUT_SUCCESS = ACTIONPREFIX + "ACTION_LOGOUT_SUCCESS";
    public static final String ACTION_FAVORITED = ACTIONPREFIX + "ACTION_FAVORITED";
    public static final String ACTION_FAVORITED_CANCEL = ACTIONPREFIX + "ACTION_FAVORITED_CANCEL";
    public static final String ACTION_SUBSCRIBE = ACTIONPREFIX + "ACTION_SUBSCRIBE";
    public static final String ACTION_SUBSCRIBE_CANCEL = ACTIONPREFIX + "ACTION_SUBSCRIBE_CANCEL";
    public static final String ACTION_PAY_SUCCESS = ACTIONPREFIX + "ACTION_PAY_SUCCESS";
    public static final String ACTION_WEICHAT_PAY_SUCCESS = ACTIONPREFIX + "ACTION_WEICHAT_PAY_SUCCESS";
    public static final String ACTION_TRADE_DELEGATE_SUCCESS = ACTIONPREFIX + "ACTION_TRADE_DELEGATE_SUCCESS";
    public static final String HIDE_NEWER_GUID = ACTIONPREFIX + "HIDE_NEWER_GUID";
    public static final String VIDEO_PLAY_STOP = ACTIONPREFIX + "VIDEO_PLAY_STOP";
    public static final String VIDEO_PLAY_ERRO = ACTIONPREFIX + "VIDEO_PLAY_ERRO";
    public static final String STOCK_GROUP_CHHANGED = ACTIONPREFIX + "STOCK_GROUP_CHHANGED";
    public static final String SELF_STOCK_ADDED = ACTIONPREFIX + "SELF_STOCK_ADDED";
    public static final String SELF_STOCK_CANCELED = ACTIONPREFIX + "SELF_STOCK_CANCELED";
    public static final String SELF_STOCK_CHANGED = ACTIONPREFIX + "SELF_STOCK_CHANGED";
    public static final String SELF_STOCK_GROUP_CHANGED = ACTIONPREFIX + "SELF_STOCK_GROUP_CHANGED";
    public static final String SELECT_CONDITION_CHANGED = ACTIONPREFIX + "SELECT_CONDITION_CHANGED";
    public static final String FAVORITE_ADDED = ACTIONPREFIX + "FAVORITE_ADDED";
    public static final String FAVORITE_CANCELD = ACTIONPREFIX + "FAVORITE_CANCELD";
    public static final String ACTION_REFRESH_QUOTATION_TAB_VIEW =ACTIONPREFIX + "ACTION_REFRESH_QUOTATION_TAB_VIEW";
}
