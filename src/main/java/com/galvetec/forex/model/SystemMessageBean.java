/*
 * Response model listing system messages, each a title, content and begintime string; DataBean is
 * a non-static inner class.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageBean extends BaseReasultBean {

    /**
     * title : 交易账号冻结通知
     * content : 原因：入金/出金总额与存管绑定银行账户不符
     * begintime : 2017-10-23 15:04:00
     */

    public List<DataBean> data;

    public class DataBean {
        public String title;
        public String content;
        public String begintime;
    }
}
