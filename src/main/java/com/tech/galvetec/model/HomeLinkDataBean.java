/*
 * Result wrapper whose data is a list of link entries. Each entry has a link type, a name, an
 * order, two parameters and a picture address.
 */
package com.tech.galvetec.model;

import java.util.List;

/**
 * 主页专栏链接模型数据类
 */
public class HomeLinkDataBean extends BaseResultBean{

    public List<DataBean> data;

    public static class DataBean {
        /**
         * The only field here with an explicit starting value. It stays 0 unless something assigns
         * it.
         */
        public int iconId = 0;

        /**
         * 跳转类型
         */
        public int link_type;
        /**
         * 名字
         */
        public String name;
        /**
         * 次序
         */
        public String order_num;
        public String param1;
        public String param2;
        public String pic_url;
    }

}
