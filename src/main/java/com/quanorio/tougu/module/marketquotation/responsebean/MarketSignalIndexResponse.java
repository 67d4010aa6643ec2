/*
 * Models the response for basic market signal results. It is the inherited base result plus a data
 * object whose list holds one entry per signal, each with a code, a name, reading text and an
 * integer lookRise.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 描述大盘基础信号指标量化结果信息
 */
public class MarketSignalIndexResponse extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 大盘基础信号指标量化结果信息列表
         */
        private List<SignalTipInfoBean> items;

        /**
         * The accessor pair is named basicTipInfoList while the field is items; both read and
         * write that same list, which is null until set.
         */
        public List<SignalTipInfoBean> getBasicTipInfoList() {
            return items;
        }

        public void setBasicTipInfoList(List<SignalTipInfoBean> items) {
            this.items = items;
        }

    }

    public static class SignalTipInfoBean {
        /**
         * 信号指标code
         */
        private String semaphoreCode;
        /**
         * 信号指标名称
         */
        private String semaphoreName;
        /**
         * 信号指标解读
         */
        private String tipInfo;

        /**
         * A plain int, so it reads 0 when it was never set; nothing here gives a meaning to its
         * values.
         */
        private int lookRise;

        public String getSemaphoreCode() {
            return semaphoreCode;
        }

        public void setSemaphoreCode(String semaphoreCode) {
            this.semaphoreCode = semaphoreCode;
        }

        public String getSemaphoreName() {
            return semaphoreName;
        }

        public void setSemaphoreName(String semaphoreName) {
            this.semaphoreName = semaphoreName;
        }

        public String getTipInfo() {
            return tipInfo;
        }

        public void setTipInfo(String tipInfo) {
            this.tipInfo = tipInfo;
        }

        public int getLookRise() {
            return lookRise;
        }

        public void setLookRise(int lookRise) {
            this.lookRise = lookRise;
        }
    }
}
