/*
 * Update check response: update and forced are integer flags, alongside version, content text and
 * download url.
 */
package com.talrinex.futures.model;

public class VersionBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {


        /**
         * content : 更新内容
         * url : 下载地址
         */

        public int update;
        public int forced;
        public String version;
        public String content;
        public String url;
    }
}
