/*
 * Holds the broadcast action strings the app uses. Each is built by appending a fixed suffix to
 * the shared Actions.ACTIONPREFIX, so every action stays inside one namespace. The class has only
 * static constants. JrjMyApplication sends PUSH_RECONNECT, PUSH_REPEATE_LOGIN and REPLACE_LEVEL2
 * as Intent actions, and a receiver must register the same constant to match.
 */
package com.quanorio.tougu;

import com.quanorio.tougu.global.Actions;

/**
 * 普通的Action在这里定义
 */
public class ActionDefine {
	/**
	 * Every constant below starts with this prefix, so changing it changes every action string at
	 * once. Senders and receivers stay in step only if both use these constants rather than
	 * literal strings.
	 */
	private final static String PREFIX = Actions.ACTIONPREFIX;

	/**
	 * These are compile-time strings, and an IntentFilter matches only when its action equals the
	 * full prefixed string exactly, including case.
	 */
	public static final String SELF_MANAGE_REFRESH = PREFIX
			+ "SELF_MANAGE_REFRESH";
	public static final String SELF_MANAGE_RECREATEVIEW = PREFIX
			+ "SELF_MANAGE_RECREATEVIEW";

	/** 投顾认证成功 */
	public static final String ADVISER_ACCREDIATION_SUBMIT = PREFIX
			+ "ADVISER_ACCREDIATION_SUBMIT";

	public static final String TO_TOPCALL_PAGE = PREFIX + "TO_TOPCALL_PAGE";

	public static final String LOGIN_ACTION = PREFIX + "LOGIN_ACTION";

	public static final String LOGOUT_ACTION = PREFIX + "LOGOUT_ACTION";

	public static final String PUSH_RECONNECT = PREFIX + "PUSH_RECONNECT";
	public static final String PUSH_REPEATE_LOGIN = PREFIX
			+ "PUSH_REPEATE_LOGIN";
	/**
	 * The suffix here is LEVEL2, not REPLACE_LEVEL2, so a string typed from the constant's name
	 * will not match what sendREPLACE_LEVEL2 broadcasts.
	 */
	public static final String REPLACE_LEVEL2 = PREFIX + "LEVEL2";

	/** 换头像 */
	public static final String FRESH_HEAD_ACTION = PREFIX
			+ "FRESH_HEAD_ACTION";
	/** 改呢称 */
	public static final String FRESH_NICKNAME_ACTION = PREFIX
			+ "FRESH_NICKNAME_ACTION";
	/** 绑定手机 */
	public static final String FRESH_PHONENUM_ACTION = PREFIX
			+ "FRESH_PHONENUM_ACTION";

	public static final String FRESH_INFORMATION_ACTION = PREFIX
			+ "FRESH_INFORMATION_ACTION";

	public static final String FRESH_WODE_SELECTED_ACTION = PREFIX
			+ "FRESH_WODE_SELECTED_ACTION";

	/** 我的主页刷新选择状态 */
	public static final String FRESH_TAB_SELECTED_CHANGED_ACTION = PREFIX
			+ "FRESH_TAB_SELECTED_CHANGED_ACTION";

	public static final String FRESH_TAB_SELECTED_CHANGED_PARAM_INDEX = PREFIX
			+ "FRESH_TAB_SELECTED_CHANGED_PARAM_INDEX";

	public static final String NO_SMART_STOCK_AUTHORITY = PREFIX
			+ "NO_SMART_STOCK_AUTHORITY";

	/*
	 * 分组的本地增删改查
	 */
	public static final String GROUP_NAME_MODIFIED = PREFIX
			+ "group_name_modified";// 分组重命名
	/**
	 * From the group section on, the suffixes are lowercase, unlike the uppercase ones above.
	 * Since the value differs in case from the constant name, match on the constant and not on a
	 * typed string.
	 */
	public static final String GROUP_DELETED = PREFIX + "group_deleted";// 分组删除
	public static final String GROUP_CREATED = PREFIX + "group_created";// 分组创建
	public static final String GROUP_MEMBER_MODIFIED = PREFIX
			+ "group_member_modified";// 分组成员变化

	public static final String MEMBER_SELECTED_ALL = PREFIX
			+ "member_selected_all";// 分组成员选择全部
	public static final String MEMBER_SELECTED_CHANGED = PREFIX
			+ "member_selected_changed";// 分组成员部分选择
	public static final String MEMBER_CANCEL = PREFIX
			+ "member_cancel";// 取消选择

	/** 个人中心消息 */
	public static final String NEW_MESSAGE_SX = PREFIX + "new_message_sx";
	/**
	 * NEW_MESSAGE_SX and NEW_MESSAGE_NOTIFY are distinct strings, so a receiver registered for one
	 * does not get broadcasts of the other.
	 */
	public static final String NEW_MESSAGE_NOTIFY = PREFIX + "new_message_notify";

	/** 个人中心消息获取请求完毕 */
	public static final String MESSAGE_GETED = PREFIX + "message_geted";
	/** 通知删除个人消息 */
	public static final String DELETE_INFO = PREFIX + "delete_info";

	/** 自选股列表刷新 */
	public static final String ACTION_STOCK_ADD_CHANGED = PREFIX
			+ "stock_add_changed";
	/** 股市资金刷新 */
	public static final String ACTION_TODAY_FUNDS_REFRESH = PREFIX
			+ "today_funds_refresh";
	public static final String LIVE_FOUNT_SIZE = PREFIX
			+ "live_fount_size";

	public static final String ACTION_STOCK_COMMENT_REFRESH = PREFIX
			+ "stock_comment_refresh";

	/** webview刷新效果 */
	public static final String ACTION_WEBVIEW_REFRESH = PREFIX
			+ "webview_refresh";
	/** 任务完成刷新接口 */
	public static final String ACTION_INTEGRAL_TASK_COMPLETE = PREFIX
			+ "integral_task_complete";
	/** 商品兑换成功 */
	public static final String ACTION_INTEGRAL_PRODUCT_EXCHANGE_COMPLETE = PREFIX
			+ "integral_product_exchange_complete";

	public static final String ACTION_SHARE_NOTIFY = PREFIX
			+ "share_notify";
	
	public static final String ACTION_NEWS_MESSAGE_SWITCH_UPDATE = PREFIX + "news_message_switch_update";
	public static final String ACTION_TOPDOGGEREL_SWITCH_UPDATE = PREFIX + "topdoggerel_switch_update";

	/** 获取到体验权限的广播 */
	public static final String ACTION_GET_AUTH_EXPERIENCE_SUCCESS = PREFIX
			+ "get_auth_experience_success";
}
