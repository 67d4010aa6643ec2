/*
 * Holds the request settings for the click-to-win feature: a base address and a set of constant
 * values. BASEDDZURL is built once from the current domain setting and ends in "/Home/App/". The
 * INF_ strings, and URL_H5MARKET, are bare action names with no host or slash. The TAG_ ints run
 * from 1000 to 1031, and each value is used only once, so no two tags are equal. Two pairs of
 * names share a string: INF_URL_CARD_ITEM and INF_URL_GET_CARDITEM are both "cardItem", and
 * INF_URL_TRIGGER and INF_URL_DOENTRUST are both "trigger". Nothing here joins, sends or reads
 * these values.
 */
package com.tech.galvetec.clicktowin.utils;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.CValueConvert;

/**
 * Every member is static, so callers reach the values through the class name without creating an
 * instance. Most fields are compile-time constants. BASEDDZURL is the exception because it is
 * computed when the class first loads.
 */
public class ClickToWinApiUrl {

    public static String BASEDDZURL = CValueConvert.CString.valueOf(GalveTecTools.getCurrentDomainConfig(MyApplication.getApplication())) + "/Home/App/";


    /**
     * The name is a path segment without a leading slash, and the base address already ends in
     * one. So base plus name yields a single separator, for example ".../Home/App/" + "quotation"
     * gives ".../Home/App/quotation". A leading slash added here would double it.
     */
    public static final String URL_H5MARKET = "quotation";

    /**
     * 获取资产记录URL
     */
    public static final String INF_URL_GETMYACCOUNT = "getAsset";


    /**
     * 获取个人亿元资产URL
     */
    public static final String INF_URL_GET_ASSETITEM = "getAssetItem";

    /**
     * 获取个人银行卡信息
     */
    public static final String INF_URL_CARD_ITEM = "cardItem";


    /**
     * 获取个人通过审核后的银行信息
     */
    public static final String INF_URL_OPENBANKITEM = "bankItem";


    /**
     * 获取个人银行卡信息URL
     */
    public static final String INF_URL_GET_CARDITEM = "cardItem";

    /**
     * 获取个人提现信息URL
     */
    public static final String INF_URL_GET_WITHDRAWITEM = "withdrawItem";

    /**
     * 提现URL
     */
    public static final String INF_URL_WITHDRAW = "withdraw";


    /**
     * 设置自动存入URL
     */
    public static final String INF_URL_SET_AUTO_DEPOSIT = "setAutoDeposit";


    /**
     * 手动存入URL
     */
    public static final String INF_URL_MANUAL_DEPOSIT = "addDeposit";


    /**
     * 查看所属专区
     */
    public static final String INF_URL_AREAITEM = "areaItem";


    /**
     * 查看所属专区详细数据
     */
    public static final String INF_URL_ALITEMDETAILS = "getAitemDetail";


    /**
     * 获取个人亿元联盟挂卖列表
     */
    public static final String INF_URL_GETSELLLIST = "sell";


    /**
     * 获取个人亿元联盟结算列表
     */
    public static final String INF_URL_GETSETTLEMENTLIST = "settlement";


    /**
     * 结算详情
     */
    public static final String INF_URL_SETTLEDETAILS = "settleDetail";


    /**
     * 交易详情URL
     */
    public static final String INF_URL_SELL_DETAILS = "getTradingDetail";


    /**
     * 交易挂卖URl
     */
    public static final String INF_URL_SELL_DO = "sellDo";


    /**
     * URL之间的跳转链接
     */
    public static final String INF_URL_TRIGGER = "trigger";


    /**
     * 转换为N位小数的计算结果
     */
    public static final String INF_URL_CONVERTOTURN = "convertToN";


    /**
     * 获取验证码
     */
    public static final String INF_URL_GETCODE = "sendMessage";


    /**
     * 会员操作
     */
    public static final String INF_MEMBERDO = "memberDo";


    /**
     * 检测中心会员是否存在
     */
    public static final String INF_URL_MEMBERCHECK = "memberCheck";

    /**
     * 充值
     */
    public static final String INF_URL_CHARGE = "charge";

    /**
     * 获取账户挂买列表
     */
    public static final String INF_URL_GET_BUYINFO = "getBuyInfo";


    /**
     * 获取可以买的钱
     */
    public static final String INF_URL_GETBUMONEY = "getBuyMoney";

    /**
     * 挂买
     */
    public static final String INF_URL_GET_BUYDO = "buyDo";

    /**
     * 检测交易时间
     */
    public static final String INF_URL_CHECK_TIME = "checkTime";


    /**
     * 获取常见问题接口
     */
    public static final String INF_URL_GET_FAG = "faq";

    /**
     * 获取问题详情
     */
    public static final String INF_URL_FAGDETAILS = "faqDetail";

    /**
     * 银行卡管理
     */
    public static final String INF_URL_CARD_MANAGER = "cardManage";

    /**
     * 委托
     */
    public static final String INF_URL_DOENTRUST = "trigger";

    /**
     * 委托详情
     */
    public static final String INF_URL_ENTRUST_DETAILS = "entrustDetail";

    /**
     * 我的委托
     */
    public static final String INF_URL_MY_ENTRUST = "myEntrust";

    /**
     * 撤销委托
     */
    public static final String INF_URL_REVOKE_ENTRUST = "revokeEntrust";


    /**
     * TAG 获取点赢金钱股的配置信息
     */
    public static final int TAG_URL_CLICKTOWIN_CONFIGER = 1012;

    /**
     * TAG 转换结果
     */
    public static final int TAG_CONVERTOTURN = 1001;




    /**
     * TAG 获取常见问题
     */
    public static final int TAG_URL_GETFAG = 1013;

    /**
     * TAG 获取问题详情
     */
    public static final int TAG_URL_FAHDETAILS = 1014;


    /**
     * TAG GET CODE
     */
    public static final int TAG_GETCODE = 1015;

    /**
     * TAG MEMBER DO
     */
    public static final int TAG_MEMBERDO = 1016;


    /**
     * TAG 获取个人银行卡信息
     */
    public static final int TAG_GETCARDITEM = 1017;


    /**
     * TAG 提现
     */
    public static final int TAG_WITHDRAW = 1018;


    /**
     * TAG 获取个人提现信息
     */
    public static final int TAG_WITHDRAWITEM = 1019;


    /**
     * TAG 专区详细数据
     */
    public static final int TAG_ALITEM_DETAIS = 1020;


    /**
     * TAG 专区
     */
    public static final int TAG_AREAITEM = 1021;


    /**
     * TAG 银行
     */
    public static final int TAG_BANK_ITEM = 1022;


    /**
     * TAG 银行卡管理
     */
    public static final int TAG_CARD_MANAGER = 1023;


    /**
     * TAG 我的委托
     */
    public static final int TAG_MY_ENTRUST = 1024;

    /**
     * TAG 撤销委托
     */
    public static final int TAG_REVOKE_ENTRUST = 1025;

    /**
     * TAG 委托详情
     */
    public static final int TAG_ENTRUST_DETAILS = 1026;

    /**
     * TAG 委托
     */
    public static final int TAG_DO_ENTRUST = 1027;

    /**
     * TAG 获取可用购买钱
     */
    public static final int TAG_GETBUMONEY = 1028;

    /**
     * TAG 获取挂买列表
     */
    public static final int TAG_GETBUYINFO = 1029;

    /**
     * TAG 挂买交易
     */
    public static final int TAG_GETBUYDO = 1030;

    /**
     * TAG 检测交易时间
     */
    public static final int TAG_CHECKTIME = 1031;

    /**
     * TAG 手动存入
     */
    public static final int TAG_MANUAL_DEPOSIT = 1003;

    /**
     * TAG 设置自动存入
     */
    public static final int TAG_SET_AUTO_DEPOSIT = 1002;


    /**
     * TAG 获取亿元挂卖列表
     */
    public static final int TAG_GETSELLLIST = 1000;


    /**
     * TAG 交易详情
     */
    public static final int TAG_SELL_DETAILS = 1004;


    /**
     * TAG 交易挂卖URL
     */
    public static final int TAG_URL_SELLDO = 1005;


    /**
     * TAG 跳转链接
     */
    public static final int TAG_URL_TRIGGER = 1006;


    /**
     * TAG 获取结算列表
     */
    public static final int TAG_URL_GETSETTLEMENTLIST = 1007;

    /**
     * TAG 结算详情
     */
    public static final int TAG_URL_SETTLE_DETAILS = 1008;


    /**
     * TAG 检测中心会员是否存在
     */
    public static final int TAG_URL_MEMBER_CHECK = 1009;


    /**
     * TAG 获取资产记录
     */
    public static final int TAG_URL_GET_MYACCOUNT = 1010;


    /**
     * TAG 获取个人资产
     */
    public static final int TAG_URL_GET_ASSETITEM = 1011;

}
