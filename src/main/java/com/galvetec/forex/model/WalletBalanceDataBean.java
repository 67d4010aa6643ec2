/*
 * Response model for wallet records. Each entry carries a balance, an amount, a status code, a
 * type, a creation time and finance_status, reading 0 or null when unset.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 钱包余额
 */

public class WalletBalanceDataBean extends BaseReasultBean {
    /**
     * wallet_balance : 0
     */

    public List<DataBean> data;

    public static class DataBean {

        public double wallet_balance;

        public double amount;
        //0全部，1充值，2提现，3入金，4出金
        public int status;
        public String type;
        public String created_at;

        //体验金过期
        public int finance_status;
    }
}
