/*
 * Base result fields plus a data object carrying a single URL string.
 */
package com.tech.galvetec.model;

public class BuySellOrderResultBean extends BaseResultBean{

    public DataBean data;

    public static class DataBean {

        public String url;
    }
}
