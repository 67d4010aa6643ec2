/*
 * Models the response for an index's quantitative result: the inherited base result plus a data
 * object holding one tip text.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

import com.quanorio.tougu.net.result.TouguBaseResult;

/**
 * 描述指数量化结果信息。
 */
public class ZSTipMessageResponse extends TouguBaseResult{

    private ZSTipMessageData data;

    public ZSTipMessageData getData() {
        return data;
    }

    public void setData(ZSTipMessageData data) {
        this.data = data;
    }

    /**
     * Both data and tipInfo stay null until they are set.
     */
    public static class ZSTipMessageData {
        private String tipInfo;

        public String getTipInfo() {
            return tipInfo;
        }

        public void setTipInfo(String tipInfo) {
            this.tipInfo = tipInfo;
        }
    }
}
