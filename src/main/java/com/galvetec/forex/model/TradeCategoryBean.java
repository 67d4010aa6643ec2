package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 添加自选交易品时选择交易品类型
 */

public class TradeCategoryBean extends BaseReasultBean {

    /**
     * symbol_id : GOLD
     * symbol_cn : 现黄金
     * symbol_en : XAUUSD
     * position : 1
     * sortLetters : 硬币投币机到我没什么偶尔觉得
     * is_add : 0不可选 1可选
     */

    public List<DataBean> data;

    public static class DataBean {
        public String symbol_id;
        public String symbol_cn;
        public String symbol_en;
        public int position;
        public String sortLetters;
        public String is_add;
    }
}
