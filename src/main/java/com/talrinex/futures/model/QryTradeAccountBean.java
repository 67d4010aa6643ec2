package com.talrinex.futures.model;

/**
 * 类说明: 交易账户资金
 */

public class QryTradeAccountBean extends BaseResultBean{

    /**
     * One object with the trading account's funds and exchange states.
     */
    public DataBean data;

    //交易账户资金 资金账户浮动盈亏
    public static class DataBean
    {
        //可用资金
        public String available;
        //资金账户静态权益
        public String balance;
        /**
         * An int flag, while the amounts around it are strings.
         */
        public int autoConfirmSettlement;
        //可用资金 %
        public String availableRate;
        //SHFE
        //0 正常
        //1 关闭
        //2 只平仓
        public int shfe_status;
        /**
         * INE交易所状态
         * 0 正常
         * 1 关闭
         * 2 只平仓
         */
        public int ine_status;
        /**
         * 本月交易笔数
         */
        public String monthTradeTimes;
    }



}
