/*
 * Response bean with a retcode, a message and data.items. Each item describes a group by id, type
 * and name and carries an int selected field.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.List;

public class DxjlSetBean {

    public int retcode;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {
            public String groupId;
            public String groupType;
            public String groupName;
            public int selected;
        }
    }
}
