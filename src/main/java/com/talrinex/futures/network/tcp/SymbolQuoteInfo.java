package com.talrinex.futures.network.tcp;

/**
 * One entry of a quote list pushed on the quotes socket (body type 0x01), read by Gson: contract
 * id, latest price, change and volume, as the server writes them.
 */
public class SymbolQuoteInfo {

    public String ID;//合约代码
    public String ZXJ;//最新价
    public String CHG;//涨跌幅
    public String CJL;//成交量
}
