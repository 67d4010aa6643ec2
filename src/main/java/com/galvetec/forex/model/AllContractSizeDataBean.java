/*
 * Response model holding, for each traded symbol, its contract size, price decimal count and
 * Chinese and English names, as a list under data.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

import java.util.List;

/**
 * 币种行情合约单位
 */

public class AllContractSizeDataBean extends BaseResultBean{
    public List<DataBean> data;

    public static class DataBean {
        public double contract_size;

        public int digits;

        public String symbol_cn;

        public String symbol_en;

    }
}
