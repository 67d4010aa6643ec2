/*
 * Result wrapper holding an address and a list of fee options, each a fee and a month.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 二级市场
 */
public class LevelTwoMarketBean extends BaseReasultBean{

    public DataBean data;
    public static class DataBean {
        public String url;

        /**
         * Null until assigned. Each entry's isCheck starts false.
         */
        public List<FeeBean> fee;

        public static class FeeBean {
            public String fee;
            public String month;

            /**
             * 是否选中
             */
            public boolean isCheck;
        }
    }
}
