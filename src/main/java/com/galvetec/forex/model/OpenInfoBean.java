package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

import java.io.Serializable;

/**
 * 开通信息
 */

public class OpenInfoBean extends BaseResultBean {

    /**
     * data : {"mt4_id":"能开通","wallet_balance":"点检测是否签署协议","photo_auth":"已开通的mt4账号，没开通为空","account_status":"0未开通无法开通1开通成功2开通失败3已开通可以签署协议"}
     */

    public DataBean data;

    public class DataBean implements Serializable {
        /**
         * mt4_id : 能开通
         * wallet_balance : 点检测是否签署协议
         * photo_auth : 已开通的mt4账号，没开通为空
         * account_status : 0未开通无法开通1开通成功2开通失败3已开通可以签署协议
         */

        public String mt4_id;
        public String wallet_balance;
        public String photo_auth;
//0: 未开通, 1:排队中, 2:审核成功, 3:审核失败
        public String account_status;
        public String sign_type;
    }
}
