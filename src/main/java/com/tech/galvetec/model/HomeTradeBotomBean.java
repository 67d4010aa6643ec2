/*
 * Bottom contact entries of the trade home page. Each has text, a tag, an image, a type, a model,
 * a URL and a pop_info block.
 */
package com.tech.galvetec.model;

import java.util.List;

/**
 * 交易首页底部的联系客服
 */

public class HomeTradeBotomBean extends BaseResultBean{


    public List<DataBean> data;

    public static class DataBean {

        public String des;
        public String tag;
        public String img_url;
        public String type;
        public String model;
        public String url;
        /**
         * alert_height : 1/3
         * txtCopy : oriName
         * btn_url :
         * study_h5Url :
         */

        public PopInfoBean pop_info;

        /**
         * alert_height is kept as text such as "1/3", so it must be parsed before use as a size.
         */
        public static class PopInfoBean {
            public String alert_height;
            public String txtCopy;
            public String btn_url;
            public String study_h5Url;
        }
    }
}
