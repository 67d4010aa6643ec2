/*
 * Plain holder for one user's profile, ranks, return rates and account figures. Every field is a
 * public String, including counts such as trade_days and trade_num, so callers must parse them
 * before comparing or summing. It has no parent type and no behaviour, and any field may be null
 * when unset.
 */
package com.tech.galvetec.bean;

public class UserInfoBean {
    public String username;
    public String avatar;
    public String unick;
    public String introduction;

    /**
     * regdate stays a raw string, and this class enforces no date format.
     */
    public String regdate;

    //成功率
    public String successup;
    //最近两周收益率
    public String lastweekup;
    //当月收益率
    public String lastmonthup;
    //总收益率
    public String zongup;
    //总收益排名
    public String zongup_phb;
    //本月最新排名
    public String new_phb;
    //月度排名
    public String month_phb;

    /**
     * 可用资金
     */
    public String balance;
    /**
     * 证券总市值
     */
    public String stock_balance;
    /**
     * 可取资金
     */
    public String back_money;
    /**
     * 总资产
     */
    public String all_balance;
    /**
     * 冻结资金
     */
    public String frozen_balance;
    /**
     * 最后交易时间
     */
    public String lasttradedate;
    /**
     * 仓位
     */
    public String cangwei;
    /**
     * 累计交易天数
     */
    public String trade_days;
    /**
     * 累计交易次数
     */
    public String trade_num;
    /**
     * 当日盈亏
     */
    public String day_profit;
    /**
     * 停牌个股数量
     */
    public String upstop_stocks;


    /**
     * 当日盈亏率
     */
    public String day_profit_percent;

    /**
     * 盈亏
     */
    public String all_profit;

    /**
     * web_id has no comment here. UserLoginInfo holds similar ids under camelCase names such as
     * webId.
     */
    public String web_id;
}
