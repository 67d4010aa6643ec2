/*
 * Response bean whose data object holds one integer, bindStatus.
 */
package com.talrinex.futures.model;

public class CheckBindThirdDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public int bindStatus;
    }
}
