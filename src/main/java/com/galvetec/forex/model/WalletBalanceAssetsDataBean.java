package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 钱包资产测试的返回结果
 */

public class WalletBalanceAssetsDataBean extends BaseResultBean {

    /**
     * data : 接口返回码等于200，则是True,非200反false
     */

    public String data;
}
