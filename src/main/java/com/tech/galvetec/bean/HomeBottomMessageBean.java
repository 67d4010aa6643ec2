/*
 * Response with a list of messages, each having text, time, two links and openType, plus one
 * popTip pair of links.
 */
package com.tech.galvetec.bean;

import java.util.List;

/**
 * Description：弹窗时，上下滚动的消息dataBean
 */
public class HomeBottomMessageBean extends BaseReasultBean {

    public PopTipBean popTip;
    public List<DataBean> data;

    public static class PopTipBean {
        public String h5_url;
        public String btn_url;
    }

    public static class DataBean {
        public String content;
        public String add_time;
        public String h5_url;
        public String btn_url;
        public String openType;
    }
}
