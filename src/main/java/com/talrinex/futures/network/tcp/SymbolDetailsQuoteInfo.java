package com.talrinex.futures.network.tcp;

/**
 * The depth quote of one subscribed contract pushed on the quotes socket (body type 0x02), read by
 * Gson. CTM is the quote time in Unix seconds, TMO the same time as the server shows it.
 */
public class SymbolDetailsQuoteInfo {

    public String ID;//合约代码
    public float ZXJ;//最新价
    public float ZGJ;//最高价
    public float ZDJ;//最低价
    public float AP1;//卖一价
    public float BP1;//买一价
    public int AV1, AV2, AV3, AV4, AV5;//卖一至卖五量
    public int BV1, BV2, BV3, BV4, BV5;//买一至买五量
    public String CJL;//成交量（当日累计）
    public String CC;//持仓量
    public String AVG_PRICE;//均价
    public String TMO;//时间
    public String CTM;//时间（秒）

    /**
     * The price the charts move to: the latest price.
     */
    public float getBid() {
        return ZXJ;
    }

    /**
     * The quote time in Unix seconds.
     */
    public String getCtm() {
        return CTM;
    }
}
