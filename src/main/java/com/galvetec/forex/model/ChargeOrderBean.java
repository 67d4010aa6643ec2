/*
 * Response model for a recharge order: a type string plus one DataBean with order details and
 * field groups for several payment channels, as labelled in the comments below. usd_rate starts as
 * the string "0.0" rather than null.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 充值
 */

public class ChargeOrderBean extends BaseReasultBean {

    /**
     * code : 1
     * data : {"order_no":"订单号","order_time":"订单日期","dispatch_url":"充值页面链接","money":10000,"usd_amount":"美元充值金额","rmb_amount":"人民币充值金额","exchange_rate":"汇率","wallet_balance":"钱包余额（人民币）","v_mid":"商务号","v_url":"返回网址","v_rcvname":"收件人姓名","v_rcvaddr":"收件人地址","v_rcvpost":"收件人邮编","v_rcvtel":"收件人电话","v_rcvmail":"收件人邮箱","v_ordername":"订单用户姓名","v_orderaddr":"订单用户地址","v_ordertel":"订单用户电话","v_ordermail":"订单用户邮箱","v_orderstatus":"订单状态[1:表示下单未提交订单,0:表示下单提交订单]","v_ymd":"提交订单时间[日期]","v_hms":"提交订单时间[时]","v_ordernumber":"商家订单号","v_orderamount":"订单金额","v_moneytype":"币种[cny:只能是人民币]","v_md5info":"md5校验信息","v_amount0":"电商平台佣金[目前默认为0.90元]","v_amount1":"增值服务费[目前默认为0]","v_amount2":"商品运输费[目前默认为0]","v_amount3":"其它费用[目前默认为0]","v_idtype":"证件类型","v_idnumber":"证件号","v_isdzfp":"是否打印电子发票[1:要打印0:不要打印]","v_scity":"收货城市代码","v_receiver":"收货人","v_cardno":"银行卡号","v_merdata":"合作商信息（格式是：ID_coupon or ID）"}
     */

    public String type;
    /**
     * DataBean is a non-static inner class, so each instance is tied to an enclosing
     * ChargeOrderBean.
     */
    public DataBean data;

    public class DataBean{

        public String order_no;
        public String order_time;
        public String dispatch_url;
        /**
         * money is a float, while usd_amount, rmb_amount and exchange_rate are strings, so only
         * money can be used in arithmetic without parsing.
         */
        public float money;
        public String usd_amount;
        public String rmb_amount;
        public String exchange_rate;

        public String v_mid;
        public String platform;

        // 美元兑换人民币的汇率
        public String usd_rate = "0.0";
        // 美元销售汇率
        public String rate;

        // wtf pro 支付方式
        public String md5key;
        public String md5value;

        // kf pay 支付方式
        public String pay_order;
        /**
         * announce goes with pay_order in the channel group named in the comment above.
         */
        public String announce;

        // pay易 支付方式
        public String v_url;
        /**
         * The v_-prefixed fields below belong to the channel named above; all are strings and null
         * until set.
         */
        public String v_idnumber;
        public String v_idtype;
        public String v_merdata;
        public String v_moneytype;
        public String v_ordername;
        public String v_ordmail;
        public String v_orderstatus;
        public String v_rcvaddr;
        public String v_rcvpost;
        public String v_rcvtel;

        //labe支付
        public String IMEValue;
    }
}
