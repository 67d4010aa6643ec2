package com.tech.galvetec.bean;

import java.util.List;

public class HotStockDataBean extends BaseReasultBean {

    /**
     * status : 1
     * info : 操作成功
     * data : [{"title":"牛人在买","type":"nick_buy","stock_code":"300077","stock_name":"国民技术","stock_type":"sz","shijian":"06-28 14:41","currentPrice":"7.83","zdf":"1.43%","zqlb":"kcb"}]
     */
    public List<DataBean> data;

    /**
     * Flat rows that each carry their own title and type. zdf keeps its percent sign, e.g.
     * "1.43%", so strip the sign before parsing.
     */
    public static class DataBean {
        /**
         * title : 牛人在买
         * type : nick_buy
         * stock_code : 300077
         * stock_name : 国民技术
         * stock_type : sz
         * shijian : 06-28 14:41
         * currentPrice : 7.83
         * volume : 015万手
         * zdf : 1.43%
         * zqlb : kcb
         * price : 015万手
         * maket :
         */

        public String title;
        public String type;
        public String stock_code;
        public String stock_name;
        public String stock_type;
        public String shijian;
        public String username;
        public String currentPrice;
        public String zd;
        public String volume;
        public String zdf;
        public String zqlb;
        public String price;
        public String maket;
        /**
         * isCheck is not in the sample payload and starts false.
         */
        public boolean isCheck;
    }
}
