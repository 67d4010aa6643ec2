/*
 * Holds the event keys reported for page views and clicks on quote, stock detail and index detail
 * screens. Each key is a public static final String with a click_ or page_ prefix and a trailing
 * note naming the tracked element. The class has no behaviour. Because every field is a final
 * String set from a literal, the compiler copies the values into the calling classes, so a changed
 * value reaches callers only after they are recompiled.
 */
package com.quanorio.tougu.module.quotation;

public class Trackings {

    /**
     * Page-view key, unlike the click_ keys below; its note ties it to entering the detail page.
     */
    public static final String page_hq_xqy = "page_hq_xqy";//行情详情页（进入详情页时）

    /**
     * The click_ggxqy_ keys from here down to click_ggxqy_gbgdnr cover sections of every stock
     * detail page; in these, keys ending in gd and nr pair the more-link and the content of one
     * section, as their notes show.
     */
    public static final String click_ggxqy_jyfxgd = "click_ggxqy_jyfxgd";//个股详情页交易分析更多（所有个股详情页）
    public static final String click_ggxqy_jyfxnr = "click_ggxqy_jyfxnr";//个股详情页交易分析内容（所有个股详情页）
    public static final String click_ggxqy_gsgkgd = "click_ggxqy_gsgkgd";//个股详情页公司概况更多（所有个股详情页）
    public static final String click_ggxqy_gsgknr = "click_ggxqy_gsgknr";//个股详情页公司概况内容（所有个股详情页）

    public static final String click_ggxqy_lhbgd = "click_ggxqy_lhbgd";//个股详情页龙虎榜更多（所有个股详情页）
    public static final String click_ggxqy_lhbnr = "click_ggxqy_lhbnr";//个股详情页龙虎榜内容（所有个股详情页）
    /**
     * The ftzb keys, one per intraday indicator; the hp keys further down repeat these suffixes
     * for the half-page view, and only sz has no hp twin.
     */
    public static final String click_ggxqy_ftzbrsi = "click_ggxqy_ftzbrsi";//个股详情页分时指标-RSI（所有个股详情页）
    public static final String click_ggxqy_ftzbkdj = "click_ggxqy_ftzbkdj";//个股详情页分时指标-KDJ（所有个股详情页）
    public static final String click_ggxqy_ftzbmacd = "click_ggxqy_ftzbmacd";//个股详情页分时指标-MACD（所有个股详情页）
    public static final String click_ggxqy_ftzbdmi = "click_ggxqy_ftzbdmi";//个股详情页分时指标-DMI（所有个股详情页）
    public static final String click_ggxqy_ftzbboll = "click_ggxqy_ftzbboll";//个股详情页分时指标-BOLL（所有个股详情页）
    public static final String click_ggxqy_ftzbsz = "click_ggxqy_ftzbsz";//个股详情页分时指标-时钟（所有个股详情页）
    public static final String click_ggxqy_ftzbcjl = "click_ggxqy_ftzbcjl";//个股详情页分时指标-成交量（所有个股详情页）
    public static final String click_ggxqy_ftzbbias = "click_ggxqy_ftzbbias";//个股详情页分时指标-BIAS（所有个股详情页）
    public static final String click_ggxqy_ftzbwr = "click_ggxqy_ftzbwr";//个股详情页分时指标-WR（所有个股详情页）
    public static final String click_ggxqy_ftzbsar = "click_ggxqy_ftzbsar";//个股详情页分时指标-SAR（所有个股详情页）
    public static final String click_ggxqy_ftzblsqs = "click_ggxqy_ftzblsqs";//个股详情页分时指标-LSQS（所有个股详情页）

    public static final String click_ggxqy_cwzbgd = "click_ggxqy_cwzbgd";//个股详情页财务指标更多（所有个股详情页）
    public static final String click_ggxqy_cwzbnr = "click_ggxqy_cwzbnr";//个股详情页财务指标内容（所有个股详情页）

    public static final String click_ggxqy_gnnr = "click_ggxqy_gnnr";//个股详情页公告内容（所有个股详情页）
    public static final String click_ggxqy_gngd = "click_ggxqy_gngd";//个股详情页公告更多（所有个股详情页）
    public static final String click_ggxqy_jgpjgd = "click_ggxqy_jgpjgd";//个股详情页机构评级更多（所有个股详情页）
    public static final String click_ggxqy_jgpjnr = "click_ggxqy_jgpjnr";//个股详情页机构评级内容（所有个股详情页）
    /**
     * The ztzb keys track the important-indicator entries on every stock detail page, while their
     * hp counterparts below use shorter suffixes.
     */
    public static final String click_ggxqy_ztzbz = "click_ggxqy_ztzbz";//个股详情页重要指标_涨（所有个股详情页）
    public static final String click_ggxqy_ztzbma = "click_ggxqy_ztzbma";//个股详情页重要指标_MA（所有个股详情页）
    public static final String click_ggxqy_ztzbgdyp = "click_ggxqy_ztzbgdyp";//个股详情页重要指标_挂单一派（所有个股详情页）
    public static final String click_ggxqy_ztzbqsfx = "click_ggxqy_ztzbqsfx";//个股详情页重要指标_趋势分析（所有个股详情页）
    public static final String click_ggxqy_gbgdgd = "click_ggxqy_gbgdgd";//个股详情页股本股东更多（所有个股详情页）
    public static final String click_ggxqy_gbgdnr = "click_ggxqy_gbgdnr";//个股详情页股本股东内容（所有个股详情页）

    /**
     * From here on each key carries its own page scope in its note, so check the note before
     * reusing a key on another page type.
     */
    public static final String click_ggxqy_zg = "click_ggxqy_zg";//行情详情页自选加号（支持自选股的详情页）
    public static final String click_lxgg_cpbuy = "click_lxgg_cpbuy";//理财工具产品说明点击（行情体验页）

    /**
     * The hpftzb keys mirror the ftzb suffixes above but apply only to detail pages that support
     * the watchlist, per their notes.
     */
    public static final String click_ggxqy_hpftzbrsi = "click_ggxqy_hpftzbrsi";//行情半页分时指标-RSI（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbkdj = "click_ggxqy_hpftzbkdj";//行情半页分时指标-KDJ（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbmacd = "click_ggxqy_hpftzbmacd";//行情半页分时指标-MACD（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbdmi = "click_ggxqy_hpftzbdmi";//行情半页分时指标-DMI（支持自选股的详情页）

    public static final String click_ggxqy_hpftzbboll = "click_ggxqy_hpftzbboll";//行情半页分时指标-BOLL（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbcjl = "click_ggxqy_hpftzbcjl";//行情半页分时指标-成交量（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbbias = "click_ggxqy_hpftzbbias";//行情半页分时指标-BIAS（支持自选股的详情页）
    public static final String click_ggxqy_hpftzbwr = "click_ggxqy_hpftzbwr";//行情半页分时指标-WR（支持自选股的详情页）

    public static final String click_ggxqy_hpftzbsar = "click_ggxqy_hpftzbsar";//行情半页分时指标-SAR（支持自选股的详情页）
    public static final String click_ggxqy_hpftzblsqs = "click_ggxqy_hpftzblsqs";//行情半页分时指标-LSQS（支持自选股的详情页）
    public static final String click_ggxqy_hpmajx = "click_ggxqy_hpmajx";//行情半页重要指标_MA交叉 （支持自选股的详情页）

    public static final String click_ggxqy_hpzdcp = "click_ggxqy_hpzdcp"; //行情半页重要指标_资金面 （支持自选股的详情页）
    public static final String click_ggxqy_hpgdyp = "click_ggxqy_hpgdyp";//行情半页重要指标_挂单一派 （支持自选股的详情页）
    public static final String click_ggxqy_hpqsfx = "click_ggxqy_hpqsfx";//行情半页重要指标_趋势分析 （支持自选股的详情页）

    public static final String click_ggxqy_qbyb = "click_ggxqy_qbyb";//行情详情页切板右侧顶部已榜（自选股详情页）
    public static final String click_ggxqy_qbzx = "click_ggxqy_qbzx";//行情详情页切板右侧顶部资讯（自选股详情页）

    /**
     * The thbj keys apply only to the page type named in their notes, not to every detail page.
     */
    public static final String click_ggxqy_thbjjlr = "click_ggxqy_thbjjlr";//个股详情页同行比较净利润（优质标的）
    public static final String click_ggxqy_thbjyysr = "click_ggxqy_thbjyysr";//个股详情页同行比较营业收入（优质标的）
    public static final String click_ggxqy_thbjmgsy = "click_ggxqy_thbjmgsy";//个股详情页同行比较每股收益（优质标的）
    public static final String click_ggxqy_thbjgd = "click_ggxqy_thbjgd";//个股详情页总资产同行比较更多（优质标的）
    public static final String click_ggxqy_thbjnr = "click_ggxqy_thbjnr";//个股详情页同行比较内容（优质标的）
    
    /**
     * The click_zxgdy_ keys belong to the stock detail page reached from the watchlist; the item
     * variants (f10item, xwitem) track a tap on one list entry rather than on the entry point.
     */
    public static final String click_zxgdy_f10 = "click_zxgdy_f10";//自选股-个股详情页F10入口点击
    public static final String click_zxgdy_f10item = "click_zxgdy_f10item";//自选股-个股详情页F10item点击
    public static final String click_zxgdy_ggfx = "click_zxgdy_ggfx";//自选股-个股详情页个股分析入口点击
    public static final String click_zxgdy_gg = "click_zxgdy_gg";//自选股-个股详情页公告入口点击
    public static final String click_zxgdy_zj = "click_zxgdy_zj";//自选股-个股详情页主力资金入口点击
    public static final String click_zxgdy_fh = "click_zxgdy_fh";//自选股-个股详情页分红入口点击
    public static final String click_zxgdy_xw = "click_zxgdy_xw";//自选股-个股详情页个股新闻入口点击
    public static final String click_zxgdy_xwitem = "click_zxgdy_xwitem";//自选股-个股详情页个股新闻item点击
    public static final String click_zxgdy_hxayh = "click_zxgdy_hxayh";//自选股-个股详情页汇信安银行入口点击
    public static final String click_zxgdy_tgdt = "click_zxgdy_tgdt";//自选股-个股详情页挂单动态入口点击
    public static final String click_zxgdy_sx = "click_zxgdy_sx";//自选股-个股详情页筛选入口点击
    public static final String click_zxgdy_sxayh = "click_zxgdy_sxayh";//自选股-个股详情页筛选安银行入口点击
    public static final String click_zxgdy_hcjdx = "click_zxgdy_hcjdx";//自选股-个股详情页换成交对象点击
    public static final String click_zxgdy_szx = "click_zxgdy_szx";//自选股-个股详情页设置卡片入口点击
    public static final String click_zxgdy_nrjy = "click_zxgdy_nrjy";//自选股-个股详情页内容简约点击
    public static final String click_zxgdy_pl = "click_zxgdy_pl";//自选股-个股详情页评论卡片点击
    public static final String click_zxgdy_scjdx = "click_zxgdy_scjdx";//自选股-个股详情页删除卡片点击

    /**
     * The click_zsxqy_ keys belong to the index detail page reached from the watchlist.
     */
    public static final String click_zsxqy_ld = "click_zsxqy_ld";//自选股-指数详情页领带点击
    public static final String click_zsxqy_hsl = "click_zsxqy_hsl";//自选股-指数详情页获胜率点击
    public static final String click_zsxqy_lz = "click_zsxqy_lz";//自选股-指数详情页量占比点击
    public static final String click_zsxqy_qb = "click_zsxqy_qb";//自选股-指数详情页切板
    public static final String click_zsxqy_qbxw = "click_zsxqy_qbxw";//自选股-指数详情页切板最新消息
    public static final String click_zsxqy_zjjlr = "click_zsxqy_zjjlr";//自选股-指数详情页资金净流入
    public static final String click_lxgg_cpshade = "click_lxgg_qstabup";//自选股-理财工具切层

    /**
     * Second page-view key; its note says it is sent each time the watchlist page becomes active.
     */
    public static final String page_zxg_hq_hb = "page_zxg_hq_hb";//自选股（每次自选股页面激活）

}
